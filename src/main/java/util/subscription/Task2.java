/*
 * Abstract unit of work run through execute, with a public done flag that starts false.
 */
package util.subscription;

public abstract class Task2 {
    public boolean done = false;
    public abstract void execute();
}
