// Stand-in for matthew.matthewDebug, outside code that cannot be had: writes each line to the
// log, here the console through Debug.
package matthew;

import org.dordefen.shared.util.Debug;

public class matthewDebug {

  public static void writeToLog(String line) {
    Debug.debug(line);
  }
}
