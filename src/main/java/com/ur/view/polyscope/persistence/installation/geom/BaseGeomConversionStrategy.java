/*
 * Shared base for the geometry feature strategies, holding the attribute read and write logic
 * common to every GeomFeature plus the loaders for layouts from before 3.0. Subclasses decide
 * through three abstract hooks which variable flag is written and which variable state a loaded
 * feature gets. The stored flag itself is always kept with setPersistedIsVariable. pre3_0_GeomBase
 * picks one of three legacy loaders by node name, and each loader walks its children with paired
 * moveToChildNode and moveToParentNode calls.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.geom.JoggableGeomFeature;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import javax.media.j3d.Transform3D;

public abstract class BaseGeomConversionStrategy <T> extends ConversionStrategyTemplate<T>
{
    /**
     * Attribute keys used by both writeGeomFeature and readGeomFeature, so both sides always agree
     * on the names.
     */
    private final String IS_VARIABLE_ATTRIBUTE = "isVariable";
    private final String SHOW_AXES_ATTRIBUTE = "showAxes";
    private final String JOGGABLE_ATTRIBUTE = "joggable";

    public BaseGeomConversionStrategy(Class<T> type)
    {
        super(type);
    }

    public void writeGeomFeature(GeomFeature feature, PersistWriter writer)
    {
        writer.addAttribute(SHOW_AXES_ATTRIBUTE, feature.getShowAxes());
        writer.addAttribute(JOGGABLE_ATTRIBUTE, feature.isJoggableEnabled());
        // The written flag comes from the subclass hook and may differ from the feature's current
        // variable state.
        writer.addAttribute(IS_VARIABLE_ATTRIBUTE, getFeatureIsVariableForWriting(feature));
        writer.addAttribute("id", feature.getId());
    }

    public void readGeomFeature(GeomFeature feature, PersistReader reader)
    {
        feature.setShowAxes(reader.getBooleanAttribute(SHOW_AXES_ATTRIBUTE));
        // The flag exactly as stored is kept on the feature before the hook maps it to the state
        // actually applied, so the stored value stays visible afterwards.
        boolean persistedIsVariable = reader.getBooleanAttribute(IS_VARIABLE_ATTRIBUTE);
        feature.setPersistedIsVariable(persistedIsVariable);
        feature.setIsVariable(getFeatureIsVariableForReading(persistedIsVariable), false);

        feature.setJoggableEnabled(reader.getBooleanAttribute(JOGGABLE_ATTRIBUTE));
    }

    /**
     * Each branch enters the single child under the matched node, loads it and returns to the
     * matched node; a node matching none of the three names is left unread.
     */
    public void pre3_0_GeomBase(PersistReader reader, GeomFeature result)
    {
        if (reader.isNode("javax.swing.tree.DefaultMutableTreeNode"))
        {

            // We have a GeomBase from prior to 3.0, load here.
            reader.moveToChildNode();

            loadDefaultMutableTreeNodeFeature(result, reader);

            reader.moveToParentNode();
        }
        else if (reader.isNode("gui.geom.JoggableGeomFeature"))
        {
            // We have a GeomBase from prior to 3.0, load here.
            reader.moveToChildNode();

            // This branch needs result to be a JoggableGeomFeature, otherwise the cast throws
            // ClassCastException.
            loadJoggableGeomFeature((JoggableGeomFeature) result, reader);

            reader.moveToParentNode();
        }
        else if (reader.isNode("gui.geom.GeomFeature"))
        {
            // We have a GeomBase from prior to 3.0, load here.
            reader.moveToChildNode();

            loadGeomFeature(result, reader);

            reader.moveToParentNode();
        }
    }

    /**
     * Hooks that map between the live and the stored variable flag: one for writing, one for the
     * attribute format and one for the legacy isVariable child node.
     */
    abstract boolean getFeatureIsVariableForWriting(GeomFeature feature);
    abstract boolean getFeatureIsVariableForReading(boolean persistedIsVariable);
    abstract boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable);

    private void loadDefaultMutableTreeNodeFeature(GeomFeature result, PersistReader reader)
    {
        while (reader.hasMoreNodes())
        {
            reader.moveToChildNode();
            if (reader.isNode("children"))
            {
                while (reader.hasMoreNodes())
                {
                    reader.moveToChildNode();
                    GeomPoseNode poseNode = reader.convertContainedValue(GeomPoseNode.class);

                    // Each pose node loaded from a children list is set to its own stored variable
                    // flag before it is added to result.
                    poseNode.setIsVariable(poseNode.persistedIsVariable(), false);

                    result.add(poseNode);
                    reader.moveToParentNode();
                }
            }
            reader.moveToParentNode();
        }
    }

    private void loadJoggableGeomFeature(JoggableGeomFeature result, PersistReader reader)
    {
        while (reader.hasMoreNodes())
        {
            reader.moveToChildNode();
            if (reader.isNode("joggableEnabled"))
            {
                result.setJoggableEnabled(reader.getBooleanValue());
            }
            reader.moveToParentNode();
        }
    }

    private void loadGeomFeature(GeomFeature result, PersistReader reader)
    {
        while (reader.hasMoreNodes())
        {
            reader.moveToChildNode();
            if (reader.isNode("isVariable"))
            {
                boolean persistedIsVariable = reader.getBooleanValue();
                result.setPersistedIsVariable(persistedIsVariable);
                result.setIsVariable(getFeatureIsVariableForReadingLegacy(persistedIsVariable), false);
            }
            else if (reader.isNode("showAxes"))
            {
                result.setShowAxes(reader.getBooleanValue());
            }
            else if (reader.isNode("name"))
            {
                result.setName(reader.getStringValue());
            }
            else if (reader.isNode("transform"))
            {
                reader.moveToChildNode();
                // The transform node wraps one more child holding the matrix values, hence the
                // extra step in and out. Transform3D builds its 4x4 matrix from this array.
                double[] values = reader.getDoubleArrayValue(); // read the values
                Transform3D newTransform = new Transform3D(values);
                result.setNewTransform(newTransform);
                reader.moveToParentNode();
            }
            reader.moveToParentNode();
        }
    }
}
