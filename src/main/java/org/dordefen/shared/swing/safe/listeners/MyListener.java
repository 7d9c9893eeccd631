/*
 * Base for the listener wrappers: it stores the wrapped listener and compares equal to it and
 * shares its hash code, so each matches the other in lookups.
 */
package org.dordefen.shared.swing.safe.listeners;

  public class MyListener {

    public MyListener( Object listener ) {
      this.listener = listener;
    } // MyListener

    private final Object listener;
    public boolean equals( Object o ) {
      if (o == this)
        return true;
      // Identity test against the wrapped listener; whether the listener equals the wrapper in
      // turn rests on the listener's own equals.
      if (o == listener)
        return true;
      return false;
    }

    public int hashCode() {
      return listener.hashCode();
    } // hashCode

  } // MyListener
