// Stand-in for the library provider interface that the code names here (its library is not served here): the one
// member that app.common.PackageNameProvider implements.
package b6;

public interface b_2 {
    Object get();
}
