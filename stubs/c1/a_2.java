// Stand-in for the shrunk DataStore corruption handler (androidx.datastore is not served): the callers only hand
// it on.
package c1;

public class a_2 {
}
