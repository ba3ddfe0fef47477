/*
 * Observer of TCP entities, with callbacks for when a TCP is added or removed.
 */
package com.ur.view.tcp;

import com.ur.polyscope.viewfacade.NamedEntityObserver;
import com.ur.view.tcp.core.TCP;

public interface TCPObserver extends NamedEntityObserver<TCP> {
	void added(TCP tcp);
	void removed(TCP tcp);
}
