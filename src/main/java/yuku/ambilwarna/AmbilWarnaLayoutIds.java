package yuku.ambilwarna;

/**
 * Layout resource ids used by the color picker dialog.
 */
public final class AmbilWarnaLayoutIds {

    public static final int ambilwarna_dialog;

    public static final int ambilwarna_pref_widget = 2131427372;
    static {
        ambilwarna_dialog = 2131427371;
    }
}
