package data.cache;

public final class DefaultValueProvider implements ValueProvider {

	private static CachedValue value = new EmptyValue();

	@Override
	public final CachedValue getValue() {

		return value;
	}
}
