/*
 * Stand-in for the maker's hidden-value table that the binding classes call. The real table is not
 * part of the first commit and its values are not recovered: each lookup throws, saying the value
 * is hidden. Nothing is decoded here.
 */
package androidx.databinding;

public final class D {

    private D() {
    }

    public static int OoOOOoOOOoOoOoOOo(Class<?> owner, int key) {
        throw hidden(owner);
    }

    public static int OoOooOoOoOoOooOOo(Class<?> owner, int key) {
        throw hidden(owner);
    }

    public static int OoOooOooOOooOoOOo(Class<?> owner, int key) {
        throw hidden(owner);
    }

    private static UnsupportedOperationException hidden(Class<?> owner) {
        return new UnsupportedOperationException("hidden value of " + owner.getSimpleName());
    }
}
