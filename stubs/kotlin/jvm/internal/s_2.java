// Stand-in for the Kotlin runtime's one-value reference holder.
package kotlin.jvm.internal;

public class s_2 {
    public Object a;
}
