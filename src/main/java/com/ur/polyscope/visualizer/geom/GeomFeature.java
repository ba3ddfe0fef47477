package com.ur.polyscope.visualizer.geom;

import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.media.j3d.Transform3D;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.vecmath.Matrix3d;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;

/**
 * A named coordinate frame of the installation: a point, line or plane, the base, the tool or the
 * world. Its transform maps coordinates in the feature's frame to base coordinates. Features form
 * a tree: a line or plane holds the points it is built from as children.
 */
public abstract class GeomFeature extends DefaultMutableTreeNode implements NamedEntity {

	private static final DecimalFormat SCRIPT_FORMAT = new DecimalFormat("#.000000000000", new DecimalFormatSymbols(Locale.ENGLISH));

	private UUID id = UUID.randomUUID();
	private String name;
	/**
	 * Identity until the subclass computes its first transform, so a copy can always be taken.
	 */
	private Transform3D transform = new Transform3D();
	private boolean showAxes = false;
	private boolean isVariable = false;
	/**
	 * The flag as read from or to be written to the installation file, which the persistence
	 * strategies may map differently onto the live flag.
	 */
	private boolean persistedIsVariable = false;
	private boolean hiddenSubFeature = false;

	private transient boolean ignoreChanges = false;
	private transient List<GeomFeatureChangedListener> subscribers;

	public UUID getId() {
		return id;
	}

	public void setId(UUID id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Computes the transform from whatever the feature is defined by and stores it with
	 * setNewTransform.
	 */
	public abstract void recalculateTransform();

	/**
	 * The stored transform itself, not a copy: take a copy before changing it.
	 */
	public Transform3D getTransform() {
		return transform;
	}

	/**
	 * Stores a copy of newTransform. Nothing is told; call publishTransformChanges for that.
	 */
	public void setNewTransform(Transform3D newTransform) {
		transform = new Transform3D(newTransform);
	}

	public Vector3d getTransformPosition() {
		Vector3d position = new Vector3d();
		getTransform().get(position);
		return position;
	}

	public Matrix3d getTransformRotation() {
		Matrix3d rotation = new Matrix3d();
		getTransform().get(rotation);
		return rotation;
	}

	/**
	 * Tells every subscriber of this feature, and then, unless changes are ignored, every
	 * GeomFeatureChangedListener registered with EventNotificationService.
	 */
	protected void publishTransformChanges() {
		if (subscribers != null) {
			for (GeomFeatureChangedListener each : new ArrayList<GeomFeatureChangedListener>(subscribers)) {
				each.transformHasChanged(this);
			}
		}
		if (ignoreChanges) {
			return;
		}
		EventNotificationService.notify(GeomFeatureChangedListener.class, new NotificationStrategy<GeomFeatureChangedListener>() {
			public void notify(GeomFeatureChangedListener listener) {
				listener.transformHasChanged(GeomFeature.this);
			}
		});
	}

	/**
	 * Adding the same listener twice has no effect.
	 */
	public void addGeomFeatureChangedListener(GeomFeatureChangedListener listener) {
		if (subscribers == null) {
			subscribers = new ArrayList<GeomFeatureChangedListener>();
		}
		if (!subscribers.contains(listener)) {
			subscribers.add(listener);
		}
	}

	public void removeGeomFeatureChangedListener(GeomFeatureChangedListener listener) {
		if (subscribers != null) {
			subscribers.remove(listener);
		}
	}

	public void removeAllSubscribers() {
		subscribers = null;
	}

	/**
	 * Run after the feature was put into or taken out of the feature tree: the transform is
	 * computed again and published, so features built on this one follow.
	 */
	public void environmentChange() {
		recalculateTransform();
		publishTransformChanges();
	}

	/**
	 * While true, changes of this feature are not reported as changes of the installation. The
	 * feature's own subscribers are still told.
	 */
	public void setIgnoreChanges(boolean ignoreChanges) {
		this.ignoreChanges = ignoreChanges;
	}

	protected void notifyInstallationHasChanged() {
		if (ignoreChanges) {
			return;
		}
		EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
			public void notify(InstallationStateListener listener) {
				listener.installationModified();
			}
		});
	}

	/**
	 * A feature with no transform to compute is always defined.
	 */
	public boolean isUndefined() {
		return false;
	}

	/**
	 * The pose of the feature as a script pose literal p[x, y, z, rx, ry, rz], the rotation as a
	 * rotation vector.
	 */
	public String getScriptCode() {
		Vector3d position = getTransformPosition();
		Quat4d quaternion = new Quat4d();
		quaternion.set(getTransformRotation());
		// The rotation vector is the axis scaled by the angle; the axis is the vector part of the
		// quaternion, whose length is sin(angle / 2).
		Vector3d rotation = new Vector3d(quaternion.x, quaternion.y, quaternion.z);
		double sinHalfAngle = rotation.length();
		if (sinHalfAngle > 0) {
			rotation.scale(2 * Math.atan2(sinHalfAngle, quaternion.w) / sinHalfAngle);
		}
		return new StringBuilder("p[").append(SCRIPT_FORMAT.format(position.x)).append(", ")
				.append(SCRIPT_FORMAT.format(position.y)).append(", ")
				.append(SCRIPT_FORMAT.format(position.z)).append(", ")
				.append(SCRIPT_FORMAT.format(rotation.x)).append(", ")
				.append(SCRIPT_FORMAT.format(rotation.y)).append(", ")
				.append(SCRIPT_FORMAT.format(rotation.z)).append("]").toString();
	}

	/**
	 * The frame a force node uses: the feature's pose unless a subclass follows the robot.
	 */
	public String getForceModeScriptCode() {
		return getScriptCode();
	}

	public boolean isVariable() {
		return isVariable;
	}

	/**
	 * @param notifyInstallation true to report the change as a change of the installation
	 */
	public void setIsVariable(boolean isVariable, boolean notifyInstallation) {
		boolean changed = this.isVariable != isVariable;
		this.isVariable = isVariable;
		if (changed && notifyInstallation) {
			notifyInstallationHasChanged();
		}
	}

	public boolean persistedIsVariable() {
		return persistedIsVariable;
	}

	public void setPersistedIsVariable(boolean persistedIsVariable) {
		this.persistedIsVariable = persistedIsVariable;
	}

	public boolean getShowAxes() {
		return showAxes;
	}

	public void setShowAxes(boolean showAxes) {
		this.showAxes = showAxes;
	}

	/**
	 * Features that cannot be jogged answer false; JoggableGeomFeature keeps a setting.
	 */
	public boolean isJoggableEnabled() {
		return false;
	}

	/**
	 * Ignored by features that cannot be jogged.
	 */
	public void setJoggableEnabled(boolean joggable) {
	}

	public boolean isHiddenSubFeature() {
		return hiddenSubFeature;
	}

	public void setHiddenSubFeature(boolean hiddenSubFeature) {
		this.hiddenSubFeature = hiddenSubFeature;
	}

	public boolean hasHiddenSubFeatureChildren() {
		if (children != null) {
			for (Object each : children) {
				if (each instanceof GeomFeature && ((GeomFeature) each).isHiddenSubFeature()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True unless the feature is a sub-feature of another feature, such as a point of a line.
	 */
	public boolean isFirstLevelFeature() {
		return !(getParent() instanceof GeomFeature);
	}

	public boolean isInstanceOf(Class<?> type) {
		return type.isInstance(this);
	}

	/**
	 * Takes over the name, the variable flag and the transform of another feature, used when
	 * features are linked by giving them the same name.
	 */
	public void copyValuesFromEntity(GeomFeature entityToCopyValuesFrom) {
		setNewTransform(entityToCopyValuesFrom.getTransform());
		setIsVariable(entityToCopyValuesFrom.isVariable(), false);
		setName(entityToCopyValuesFrom.getName());
	}

	/**
	 * Ends sharing of position objects with a linked feature. The transform is always this
	 * feature's own copy, so only subclasses that hold shared positions have work to do.
	 */
	public void makeNewPositionReferences() {
	}
}
