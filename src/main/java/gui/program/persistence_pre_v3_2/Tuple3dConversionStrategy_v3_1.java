package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import javax.vecmath.Point3d;
import javax.vecmath.Tuple3d;
import javax.vecmath.Vector3d;

/**
 * Reads points and vectors from pre-3.2 files, which store their x, y and z fields as child
 * elements. The required type decides whether a Vector3d or a Point3d is made; a missing
 * coordinate stays 0.
 */
public class Tuple3dConversionStrategy_v3_1 extends ConversionStrategyTemplate<Tuple3d> {

    public Tuple3dConversionStrategy_v3_1() {
        super(Tuple3d.class);
    }

    @Override
    public void marshal(Tuple3d toMarshal, PersistWriter writer) {
        // Do nothing, this class is only for reading from persist
    }

    @Override
    public Tuple3d unmarshal(PersistReader reader) {
        Class<?> type = reader.getRequiredType();
        Tuple3d result = (type != null && Vector3d.class.isAssignableFrom(type)) ? new Vector3d() : new Point3d();
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            String nodeName = reader.getNodeName();
            if (EqualsUtil.equals("x", nodeName)) {
                result.x = reader.getDoubleValue();
            } else if (EqualsUtil.equals("y", nodeName)) {
                result.y = reader.getDoubleValue();
            } else if (EqualsUtil.equals("z", nodeName)) {
                result.z = reader.getDoubleValue();
            }
            reader.moveToParentNode();
        }
        return result;
    }
}
