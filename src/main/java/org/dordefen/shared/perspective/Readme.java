/*
 * Declares an empty class in the perspective package, with no members.
 */
package org.dordefen.shared.perspective;

public class Readme {

}
