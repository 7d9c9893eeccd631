/*
 * Extends JEditorPane so that listeners of eight kinds (hyperlink, caret, container, component,
 * mouse, mouse motion, key and focus) pass through the matching factoryMethod before Swing
 * registers them. Every add and remove override works in two steps. A null argument returns at
 * once. Otherwise the factory's result replaces the argument and is handed to the superclass.
 * Because removal calls the factory again instead of reusing what add stored, a listener comes off
 * only when the factory returns, for the same input, an object that the superclass's listener list
 * matches against the one added earlier.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.CaretListener;
import javax.swing.event.HyperlinkListener;

import org.dordefen.shared.swing.safe.listeners.MyCaretListener;
import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyHyperlinkListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJEditorPane extends JEditorPane {
    /**
     * Fixed serialization version, so serialized instances are only compatible while this value is
     * unchanged.
     */
    public static final long serialVersionUID = 1L;

    public SafeJEditorPane() {
        super();
    }

    /**
     * Loads the page at url through the JEditorPane constructor, so an IOException from reading it
     * reaches the caller and no pane is created.
     */
    public SafeJEditorPane(URL url) throws IOException {
        super(url);
    }

    /**
     * The superclass stores the factory's result, not the caller's object, so
     * getHyperlinkListeners returns what the factory produced.
     */
    @Override
    public void addHyperlinkListener(HyperlinkListener l) {
        // Returning here means the factory never receives null, and a null argument is silently
        // ignored rather than reported.
        if (null == l) {
            return;
        }
        l = MyHyperlinkListener.factoryMethod(l);
        
        super.addHyperlinkListener(l);
    }

    /**
     * Uses the same factory call as the add method. Removing a listener that was never added
     * leaves the list unchanged.
     */
    @Override
    public void removeHyperlinkListener(HyperlinkListener l) {
        if (null == l) {
            return;
        }
        l = MyHyperlinkListener.factoryMethod(l);
        
        super.removeHyperlinkListener(l);
    }
    
    @Override
    public void removeCaretListener(CaretListener l) {
        if (null == l) {
            return;
        }
        l = MyCaretListener.factoryMethod(l);
        
        super.removeCaretListener(l);
    }
    
    /**
     * Caret events come from the caret of this text component, and the wrapped listener is what
     * receives them.
     */
    @Override
    public void addCaretListener(CaretListener l) {
        if (null == l) {
            return;
        }
        l = MyCaretListener.factoryMethod(l);
        
        super.addCaretListener(l);
    }
    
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
    
    /**
     * Component listeners and container listeners follow the same null check and factory step as
     * the other kinds; only the factory class differs.
     */
    @Override
    public void removeComponentListener(ComponentListener l) {
        if (null == l) {
            return;
        }
        l = MyComponentListener.factoryMethod(l);
        
        super.removeComponentListener(l);
    }
    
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
     * Key and focus listeners registered this way are replaced by the factory's result before AWT
     * adds them to its multicaster chain.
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
     * Registering the same listener twice gives two factory calls; whether that yields one entry
     * or two depends on what the factory returns.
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
