/*
 * Extends JList with a model built from a Vector and with listeners of seven kinds (list
 * selection, container, component, mouse, mouse motion, key and focus) sent through the matching
 * factoryMethod. setVectorModel wraps a vector in a VectorListModel and installs it.
 * getVectorModel reads data back only while that model is installed. The listener overrides ignore
 * null, replace the argument with the factory's result, and pass both add and remove through the
 * factory. Removal therefore depends on the factory returning a match for the added object.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionListener;

import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyListSelectionListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

/**
 * Raw JList, so elements are plain Objects and the class compiles without a type argument.
 */
public class SafeJList extends JList {
    /**
     * Fixed serialization version for serialized lists.
     */
    public static final long serialVersionUID = 1L;

    public SafeJList() {
        super();
    }

    /**
     * The superclass builds its own model from listData, which is not a VectorListModel, so
     * getVectorModel returns null until setVectorModel is called.
     */
    public SafeJList(@SuppressWarnings("rawtypes") Vector listData) {
        super(listData);
    }

    /**
     * An easier way to update the model of the JList.
     *
     * @param v The data for the new model.
     */
    public void setVectorModel(@SuppressWarnings("rawtypes") Vector v) {
        // setModel replaces the whole model, clears the selection, and fires a model property
        // change; a VectorListModel is never null, so setModel never rejects it.
        setModel(new VectorListModel(v));
    }

    /**
     * An easier way to get the data of the JList's model.
     *
     * @return A copy of the model's data, or null if the model was not set
     *         through setVectorModel.
     */
    public Vector getVectorModel() {
        // Any model other than the one installed by setVectorModel, including the constructors'
        // defaults and models passed straight to setModel, yields null below.
        ListModel lm = getModel();
        if (!(lm instanceof VectorListModel)) {
            return null;
        }
        // Copies the model's field v element by element into a new vector. Adding or removing
        // entries in the result leaves the model unchanged, but the elements themselves are
        // shared.
        return new Vector<Object>(((VectorListModel) lm).v);
    }
    
    /**
     * The superclass stores the factory's result, which then receives the selection events fired
     * when the selection changes.
     */
    @Override
    public void addListSelectionListener(ListSelectionListener l) {
        if (null == l) {
            return;
        }
        l = MyListSelectionListener.factoryMethod(l);
        
        super.addListSelectionListener(l);
    }

    /**
     * Removal repeats the factory call instead of reusing the object stored by add.
     */
    @Override
    public void removeListSelectionListener(ListSelectionListener l) {
        if (null == l) {
            return;
        }
        l = MyListSelectionListener.factoryMethod(l);
        
        super.removeListSelectionListener(l);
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
    
    @Override
    public void removeComponentListener(ComponentListener l) {
        if (null == l) {
            return;
        }
        l = MyComponentListener.factoryMethod(l);
        
        super.removeComponentListener(l);
    }
    
    /**
     * Component listeners take the same null check and factory replacement as every other kind
     * here.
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
     * Key listeners on the list are replaced by the factory's result before AWT registers them.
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
     * Null is dropped before the factory, so registering null changes nothing.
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
