/*
 * Extends JFrame so that showing and disposing first run a SwingValidator over the frame, pack
 * lays out twice, and listeners of eight kinds (window focus, window state, container, component,
 * mouse, mouse motion, key and focus) are replaced by the matching factory's result before
 * registration. A new validator is created for every check, so no validator state carries over
 * between calls. Hiding through setVisible(false) skips validation. The listener overrides ignore
 * null and pass both add and remove through the factory. Removal therefore succeeds only when the
 * factory returns a match for what was added.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;

import javax.swing.JFrame;

import org.dordefen.shared.swing.SwingValidator;
import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;
import org.dordefen.shared.swing.safe.listeners.MyWindowFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyWindowStateListener;

public class SafeJFrame extends JFrame {
    /**
     * Fixed serialization version; serialized frames stay readable only while this value is
     * unchanged.
     */
    public static final long serialVersionUID = 1L;

    public SafeJFrame() {
        super();
    }

    public SafeJFrame(String title) {
        super(title);
    }

    /**
     * Deprecated Component entry point. Window's setVisible(true) reaches it through
     * Component.show(boolean), so validation also runs here on that path.
     */
    @Override
    public void show() {
        
        // Validate the component tree before showing.
        SwingValidator validator = new SwingValidator();
        // If validate throws, super.show is never reached and the frame stays hidden.
        validator.validate(this);
        
        super.show();
    }

    /**
     * The validator sees the component tree before super.dispose releases the frame's native
     * resources.
     */
    @Override
    public void dispose() {
        
        // Validate the component tree before disposing.
        SwingValidator validator = new SwingValidator();
        validator.validate(this);
        
        super.dispose();
    }
    
    /**
     * Each super.pack sizes the frame to its preferred size after laying out its children. The
     * second pass uses preferred sizes that the first layout may have changed.
     */
    @Override
    public void pack() {
        super.pack();
        // Packed a second time on purpose.
        super.pack();
    }

    /**
     * A true argument is validated here and again in the overridden show() reached through the
     * superclass, so the validator runs twice before the frame appears.
     */
    @Override
    public void setVisible(boolean visible) {
        
        // Hiding needs no check, so false goes straight to the superclass.
        if (visible) {
            
            // Validate the component tree before showing.
            SwingValidator validator = new SwingValidator();
            validator.validate(this);
        }
        
        super.setVisible(visible);
    }

    /**
     * Window focus listeners receive gain and loss of window focus; the factory's result is what
     * Window stores and later returns.
     */
    @Override
    public void addWindowFocusListener(WindowFocusListener l) {
        if (null == l) {
            return;
        }
        l = MyWindowFocusListener.factoryMethod(l);
        
        super.addWindowFocusListener(l);
    }

    @Override
    public void removeWindowFocusListener(WindowFocusListener l) {
        if (null == l) {
            return;
        }
        l = MyWindowFocusListener.factoryMethod(l);
        
        super.removeWindowFocusListener(l);
    }

    /**
     * Window state listeners see changes such as iconified or maximized; null is dropped before
     * the factory is called.
     */
    @Override
    public void addWindowStateListener(WindowStateListener l) {
        if (null == l) {
            return;
        }
        l = MyWindowStateListener.factoryMethod(l);
        
        super.addWindowStateListener(l);
    }

    /**
     * Removal calls the factory again instead of reusing the stored object.
     */
    @Override
    public void removeWindowStateListener(WindowStateListener l) {
        if (null == l) {
            return;
        }
        l = MyWindowStateListener.factoryMethod(l);
        
        super.removeWindowStateListener(l);
    }
    
    /**
     * Container events fire on the frame itself, not its content pane, when children are added to
     * or removed from it directly.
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
     * Focus listeners follow the same null check and factory step as every other kind in this
     * class.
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
