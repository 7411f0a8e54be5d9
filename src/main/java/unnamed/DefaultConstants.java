package unnamed;

public final class DefaultConstants {
	public static final int defaultFlag;

	static {
		// defaultFlag is always 0.
		defaultFlag=0;
		// reading the value makes sure Defaults is initialized
		int defaultValue=Defaults.DEFAULT_VALUE;
	}
}
