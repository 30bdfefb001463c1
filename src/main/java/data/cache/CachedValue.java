package data.cache;

public interface CachedValue {

}
