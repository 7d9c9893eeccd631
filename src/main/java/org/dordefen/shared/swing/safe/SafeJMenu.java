/*
 * Extends JMenu, keeping its two constructors and sending listeners of six kinds (container,
 * component, mouse, mouse motion, key and focus) through the matching factoryMethod before
 * registration. Each add and remove override returns on null, replaces the argument with the
 * factory's result and calls the superclass. Removal calls the factory again, so it succeeds only
 * when that call yields an object matching the one stored at add time.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenu;

import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJMenu extends JMenu {
    /**
     * Fixed serialization version for serialized menus.
     */
    public static final long serialVersionUID = 1L;

    public SafeJMenu() {
        super();
    }

    /**
     * s becomes the menu's text.
     */
    public SafeJMenu(String s) {
        super(s);
    }
    
    /**
     * JMenu keeps its items in its popup menu, so items added through add raise container events
     * on that popup rather than on this menu.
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
     * The factory's result, not the caller's listener, receives the menu's component events.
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
     * Mouse listeners here see events on the menu itself, not on its items.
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
     * Key removal repeats the factory call and only finds an entry that call makes match the
     * earlier one.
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
     * A null argument returns before the factory runs, so nothing is registered.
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
