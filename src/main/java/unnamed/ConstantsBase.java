package unnamed;

public abstract class ConstantsBase extends ConstantsParent implements ConstantsContract {
    static {
        // defaultValue is always 0 and is assigned only here.
        int value = 0;
        defaultValue = value;
    }

    public static final int defaultValue;
}
