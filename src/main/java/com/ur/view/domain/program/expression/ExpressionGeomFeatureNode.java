/*
 * A leaf that refers to a geometric feature through a GeomFeatureReference. Text, length and
 * script code come from the dereferenced feature, and fall back to the reference's toString when
 * it dereferences to null. The reference is given after construction via
 * initialSetFeatureReference. It must be set before text, length, script code or undefinedness are
 * asked for, since each of these dereferences it.
 */
package com.ur.view.domain.program.expression;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.visualizer.geom.GeomFeature;

import gui.program.services.GeomFeatureReference;

import java.util.Collection;

public class ExpressionGeomFeatureNode extends ExpressionLeafNode {
	private GeomFeatureReference featureReference = null;

	public ExpressionGeomFeatureNode() {
	}

	public void initialSetFeatureReference(GeomFeatureReference reference) {
		this.featureReference = reference;
	}

	private GeomFeature getGeomFeature() {
		return getReference().dereference();
	}

	public GeomFeatureReference getReference() {
		return featureReference;
	}

	@Override
	public ExpressionGeomFeatureNode clone() {
		final ExpressionGeomFeatureNode clone = new ExpressionGeomFeatureNode();
		// The clone shares the same reference object, and substituteReference later replaces only
		// the field of the node it is called on.
		clone.featureReference = this.featureReference;
		return clone;
	}

	@Override
	public void generateText(final StringBuffer s) {
		if (getGeomFeature() != null) {
			s.append(getGeomFeature().toString());
		} else {
			s.append(this.toString());
		}
	}

	@Override
	public String generateScriptCode() {
		if (getGeomFeature() != null) {
			return getGeomFeature().getScriptCode();
		} else {
			return this.toString();
		}
	}

	@Override
	public int getLength() {
		// The length is taken from the same string that generateText appends, so the branch
		// offsets summed from lengths match the rendered text.
		if (getGeomFeature() != null) {
			return getGeomFeature().toString().length();
		} else {
			return this.toString().length();
		}
	}

	@Override
	public String toString() {
		return getReference().toString();
	}

	@Override
	public void getProgramEntities(final Collection<Object> collection) {
		collection.add(this.featureReference);
	}

	@Override
	public boolean substituteReference(final Object original,
			final Object substitute) {
		boolean result = false;
		// Matches by identity, not equals, and ignores a substitute that is not a
		// GeomFeatureReference, returning false.
		if (this.featureReference == original && substitute instanceof GeomFeatureReference) {
			this.featureReference = (GeomFeatureReference) substitute;
			result = true;
		}
		return result;
	}

	@Override
	public boolean isUndefined() {
		// The node is undefined exactly when the reference dereferences to no feature.
		if (getGeomFeature() == null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(final Object o) {
		if (o instanceof ExpressionGeomFeatureNode) {
			final ExpressionGeomFeatureNode other = (ExpressionGeomFeatureNode) o;
			// Equality and hash depend on the reference alone, not on the feature it points to.
			return EqualsUtil.equals(this.featureReference, other.featureReference);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.featureReference == null ? 0 : this.featureReference.hashCode();
	}
}
