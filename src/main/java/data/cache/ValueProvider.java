package data.cache;

public interface ValueProvider {
	public CachedValue getValue();
}
