/*
 * A LayoutManager that places every child over the same parent area, each at one of nine anchor
 * points chosen by the constraint string given when it was added. Minimum and preferred sizes are
 * the largest child width and the largest child height, taken separately. layoutContainer gives
 * each child its preferred size clipped to the parent and then positions it. A child with no
 * recorded name, or a name that matches none of the constants, is centred on both axes.
 */
package org.dordefen.shared.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import org.dordefen.shared.util.MyMap;

/**
 * Positions components in corners or center.
 * The default behavior is to center components.
 */
public class MyOverlayLayout implements LayoutManager {
  private final MyMap map = new MyMap();

  public static final String CENTER = "CENTER";
  public static final String EAST = "EAST";
  public static final String NORTH = "NORTH";
  public static final String WEST = "WEST";
  public static final String SOUTH = "SOUTH";
  public static final String NORTHEAST = "NORTHEAST";
  public static final String SOUTHEAST = "SOUTHEAST";
  public static final String NORTHWEST = "NORTHWEST";
  public static final String SOUTHWEST = "SOUTHWEST";

  public void addLayoutComponent(String name, Component comp) {
    // The name is stored per component in a MyMap and is later compared without regard to case.
    map.put(comp,name);
  }

  public void removeLayoutComponent(Component comp) {
  }

  /**
   * Width and height may come from different children: children of 100x10 and 20x50 give 100x50.
   */
  public Dimension preferredLayoutSize(Container parent) {
    Component[] components = parent.getComponents();
    int max_width = 0;
    int max_height = 0;
    for (int i = 0; components != null && i < components.length; i++) {
      Component component = components[i];
      Dimension d = component.getPreferredSize();
      if (d != null) {
        max_width = Math.max(max_width,d.width);
        max_height = Math.max(max_height,d.height);
      }
    }
    return new Dimension(max_width, max_height);
  }

  public Dimension minimumLayoutSize(Container parent) {
    Component[] components = parent.getComponents();
    int max_width = 0;
    int max_height = 0;
    for (int i = 0; components != null && i < components.length; i++) {
      Component component = components[i];
      Dimension d = component.getMinimumSize();
      if (d != null) {
        max_width = Math.max(max_width,d.width);
        max_height = Math.max(max_height,d.height);
      }
    }
    return new Dimension(max_width,max_height);
  }

  public void layoutContainer(Container parent) {
    doLayout(parent,true);
  }

  /**
   * @return the size of the parent's area.
   */
  private Dimension doLayout(Container parent, boolean apply) {
    Dimension parent_d = parent.getSize();
    Component[] components = parent.getComponents();
    for (int i = 0; components != null && i < components.length; i++) {
      Component component = components[i];
      Dimension d = component.getPreferredSize();
      // A child with no preferred size is given the parent's size and so fills it.
      if (d == null) {
        d = parent_d;
      }
      int width = d.width;
      int height = d.height;
      // Clipping to the parent keeps the offsets below from going negative.
      width = Math.min(width,parent_d.width);
      height = Math.min(height,parent_d.height);
      int y;
      int x;
      String alignment = map.getString(component);
      if (null == alignment) {
        alignment = CENTER;
      }
      // Any north name pins the child to the top, any south name to the bottom, and every other
      // name centres it vertically.
      if (alignment.equalsIgnoreCase(NORTH) || alignment.equalsIgnoreCase(NORTHWEST) || alignment.equalsIgnoreCase(NORTHEAST)) {
        y = 0;
      } else if (alignment.equalsIgnoreCase(SOUTH) || alignment.equalsIgnoreCase(SOUTHWEST) || alignment.equalsIgnoreCase(SOUTHEAST)) {
        y = parent_d.height - height;
      } else {
        y = (parent_d.height - height) / 2;
      }

      // Worked case: a 50x20 child marked SOUTHEAST in a 200x100 parent gets x 150 and y 80.
      if (alignment.equalsIgnoreCase(EAST) || alignment.equalsIgnoreCase(NORTHEAST) || alignment.equalsIgnoreCase(SOUTHEAST)) {
        x = parent_d.width - width;
      } else if (alignment.equalsIgnoreCase(WEST) || alignment.equalsIgnoreCase(NORTHWEST) || alignment.equalsIgnoreCase(SOUTHWEST)) {
        x = 0;
      } else {
        x = (parent_d.width - width) / 2;
      }
      component.setBounds(x,y,width,height);
    }
    return parent_d;
  }
}
