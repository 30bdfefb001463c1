package data.cache;

final class EmptyValue implements CachedValue {

}
