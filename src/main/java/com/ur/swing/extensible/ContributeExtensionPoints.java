package com.ur.swing.extensible;

import com.ur.injection.Builder;
import com.ur.swing.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the bound contributions to the registered extension points: layers to an AddLayer, post
 * renderers to a TreeView, and a footer to a BaseView. A contribution with an Extension annotation
 * goes only to the extension point of that name; one without goes to every point that takes its
 * kind.
 */
public class ContributeExtensionPoints {
	private static final List<Class<?>> extensionPoints = new ArrayList<Class<?>>();

	private ContributeExtensionPoints() {
	}

	static synchronized void register(Class<?> extensionPointClass) {
		if (!extensionPoints.contains(extensionPointClass)) {
			extensionPoints.add(extensionPointClass);
		}
	}

	public static void loadExtensions(Builder builder) {
		List<Class<?>> points;
		synchronized (ContributeExtensionPoints.class) {
			points = new ArrayList<Class<?>>(extensionPoints);
		}
		for (Class<?> each : points) {
			String name = each.getAnnotation(ExtensionPoint.class).value();
			Object point = builder.get(each);
			if (point instanceof AddLayer) {
				for (Layer layer : builder.getExtensions(Layer.class)) {
					if (isFor(layer, name)) {
						((AddLayer) point).addLayer(layer);
					}
				}
			}
			if (point instanceof TreeView) {
				for (PostTreeCellRenderer renderer : builder.getExtensions(PostTreeCellRenderer.class)) {
					if (isFor(renderer, name)) {
						((TreeView) point).appendPostTreeCellRenderer(renderer);
					}
				}
			}
			if (point instanceof BaseView) {
				for (FooterExtension footer : builder.getExtensions(FooterExtension.class)) {
					if (isFor(footer, name)) {
						((BaseView) point).setFooter(footer.createFooter());
					}
				}
			}
		}
	}

	static boolean isFor(Object contribution, String extensionPointName) {
		Extension extension = contribution.getClass().getAnnotation(Extension.class);
		return extension == null || extension.value().equals(extensionPointName);
	}
}
