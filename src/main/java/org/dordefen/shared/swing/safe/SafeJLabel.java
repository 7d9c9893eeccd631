/*
 * Extends JLabel, keeping its six constructors and sending listeners of six kinds (container,
 * component, mouse, mouse motion, key and focus) through the matching factoryMethod before
 * registration. Each add and remove override drops a null argument, swaps the listener for the
 * factory's result, and calls the superclass. Because removal repeats the factory call, a listener
 * comes off only when the factory returns an object matching the one stored at add time.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJLabel extends JLabel {
    /**
     * Fixed serialization version; changing it breaks reading of previously serialized labels.
     */
    public static final long serialVersionUID = 1L;

    public SafeJLabel() {
        super();
    }

    public SafeJLabel(String text) {
        super(text);
    }

    public SafeJLabel(Icon image) {
        super(image);
    }

    /**
     * horizontalAlignment must be one of JLabel's accepted SwingConstants values, or the
     * superclass throws IllegalArgumentException.
     */
    public SafeJLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    /**
     * Text and icon may both be shown; the same alignment rule applies as in the other alignment
     * constructors.
     */
    public SafeJLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    public SafeJLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
    }
    
    /**
     * A label rarely has children, but container events still go to the factory's result if any
     * are added.
     */
    @Override
    public void removeContainerListener(ContainerListener l) {
        if (null == l) {
            return;
        }
        l = MyContainerListener.factoryMethod(l);
        
        super.removeContainerListener(l);
    }
    
    @Override
    public void addContainerListener(ContainerListener l) {
        if (null == l) {
            return;
        }
        l = MyContainerListener.factoryMethod(l);
        
        super.addContainerListener(l);
    }
    
    @Override
    public void removeComponentListener(ComponentListener l) {
        if (null == l) {
            return;
        }
        l = MyComponentListener.factoryMethod(l);
        
        super.removeComponentListener(l);
    }
    
    /**
     * Component events such as resize and move reach the factory's result, not the caller's
     * listener directly.
     */
    @Override
    public void addComponentListener(ComponentListener l) {
        if (null == l) {
            return;
        }
        l = MyComponentListener.factoryMethod(l);
        
        super.addComponentListener(l);
    }
    
    @Override
    public void removeMouseListener(MouseListener l) {
        if (null == l) {
            return;
        }
        l = MyMouseListener.factoryMethod(l);
        
        super.removeMouseListener(l);
    }
    
    /**
     * Mouse listeners added here are what getMouseListeners later returns, since the superclass
     * holds the factory's result.
     */
    @Override
    public void addMouseListener(MouseListener l) {
        if (null == l) {
            return;
        }
        l = MyMouseListener.factoryMethod(l);
        
        super.addMouseListener(l);
    }
    
    @Override
    public void removeMouseMotionListener(MouseMotionListener l) {
        if (null == l) {
            return;
        }
        l = MyMouseMotionListener.factoryMethod(l);
        
        super.removeMouseMotionListener(l);
    }
    
    @Override
    public void addMouseMotionListener(MouseMotionListener l) {
        if (null == l) {
            return;
        }
        l = MyMouseMotionListener.factoryMethod(l);
        
        super.addMouseMotionListener(l);
    }
    
    /**
     * Key removal calls the factory again, so it only finds an entry the factory makes equal to
     * the earlier one.
     */
    @Override
    public void removeKeyListener(KeyListener l) {
        if (null == l) {
            return;
        }
        l = MyKeyListener.factoryMethod(l);
        
        super.removeKeyListener(l);
    }
    
    @Override
    public void addKeyListener(KeyListener l) {
        if (null == l) {
            return;
        }
        l = MyKeyListener.factoryMethod(l);
        
        super.addKeyListener(l);
    }
    
    @Override
    public void removeFocusListener(FocusListener l) {
        if (null == l) {
            return;
        }
        l = MyFocusListener.factoryMethod(l);
        
        super.removeFocusListener(l);
    }
    
    /**
     * A null argument returns before the factory runs, so nothing is registered and no exception
     * is raised.
     */
    @Override
    public void addFocusListener(FocusListener l) {
        if (null == l) {
            return;
        }
        l = MyFocusListener.factoryMethod(l);
        
        super.addFocusListener(l);
    }
}
