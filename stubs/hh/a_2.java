// Stand-in for the library provider interface that the code names here (its library is not served here): the one
// member that app.common.PackageNameProvider calls on the Context provider it is given.
package hh;

public interface a_2 {
    Object get();
}
