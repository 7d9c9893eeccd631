/*
 * Makes links in an HTML label clickable. A click is mapped through the label's accessible context
 * to the character under the pointer, and if that character lies inside an A element, its HREF is
 * passed to followLink.
 */
package org.dordefen.shared.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTML;

import org.dordefen.shared.porting.PortingLite;
import org.dordefen.shared.swing.safe.SafeJLabel;

public class JHTMLLabel extends SafeJLabel {
	public static final long serialVersionUID = 1L;
    public JHTMLLabel(String text) {
        super(text);

          addMouseListener(new MouseAdapter()
	{

		public void mouseClicked(MouseEvent e)
			{
	        JLabel.AccessibleJLabel acc = ((JLabel.AccessibleJLabel) getAccessibleContext());
	        AttributeSet attr = acc.getCharacterAttribute(acc.getIndexAtPoint(e.getPoint()));
	        // A click on plain text, which has no attributes, or outside any link yields no A
	        // attribute and is ignored.
	        attr = attr == null ? null : (AttributeSet) attr.getAttribute(HTML.Tag.A);
	        if (attr != null)
				followLink((String) attr.getAttribute(HTML.Attribute.HREF));
			}
    	});

        
    }

	public void followLink(final String url)
		{
		try
			{
			// Any Exception from opening the URL is printed and not rethrown to the caller.
			PortingLite.openUrl(url);
			}
		catch(Exception ex)
			{
			ex.printStackTrace();
			}
		}
}
