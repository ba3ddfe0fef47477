/*
 * Converts TCPSettings to and from persisted installation data. marshal writes the selected TCP's
 * name and the tool payload, plus the centre of gravity as a three-number array when it is set. It
 * then writes an availablePoses node with one tcp child per TCP, each holding an id, name and
 * offset. unmarshal reads that layout into a new settings object from the provider and rebuilds
 * each TCP through the factory. It selects the active TCP by name only after all TCPs have been
 * added.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.monitor.model.Pose6d;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;
import com.ur.view.polyscope.persistence.installation.InstallationComponentConversionStrategy;
import com.ur.view.tcp.core.TCP;
import com.ur.view.tcp.domain.TCPFactory;
import com.ur.view.tcp.domain.TCPSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.vecmath.Vector3d;

public class TCPSettingsConversionStrategy extends ConversionStrategyTemplate<TCPSettings> implements InstallationComponentConversionStrategy<TCPSettings> {

    private static final String TCP_SETTINGS = "TCPSettings";
    private static final String ACTIVE_POSE = "activePose";
    private static final String TOOL_PAYLOAD = "toolPayload";
    private static final String CENTER_OF_GRAVITY = "centerOfGravity";

    private Provider<TCPSettings> tcpSettingsProvider;
    private TCPFactory tcpFactory;

    @Inject
    public TCPSettingsConversionStrategy(Provider<TCPSettings> tcpSettingsProvider, TCPFactory tcpFactory) {
        super(TCPSettings.class);
        this.tcpSettingsProvider = tcpSettingsProvider;
        this.tcpFactory = tcpFactory;
    }


    @Override
    public void marshal(TCPSettings source, PersistWriter writer) {
        // Stores the selected TCP's name rather than its id, and unmarshal selects it by that
        // name.
        writer.addAttribute(ACTIVE_POSE, source.getSelectedTCP().getName());
        writer.addAttribute(TOOL_PAYLOAD,  source.getToolPayload());
        
        // Omitted when null; unmarshal sets a cog only when the array it reads back is non-null.
        Vector3d cog = source.getCenterOfGravity();
        if(cog!=null) {
            // Written in x, y, z order, which is the order new Vector3d(double[]) reads back.
            double[] cogA = {cog.getX(), cog.getY(), cog.getZ()};
            writer.addAttribute(CENTER_OF_GRAVITY, cogA);
        }

        writer.startNode("availablePoses");
        for (TCP each : source.getAllTCPs()) {
            writer.startNode("tcp");
            writer.addAttribute("id", each.getId());
            writer.addAttribute("name", each.getName());
            writer.addAttribute("offset", each.getOffset().toArray());
            writer.endNode();
        }
        writer.endNode();
    }

    @Override
    public TCPSettings unmarshal(PersistReader reader) {
        TCPSettings settings = tcpSettingsProvider.get();
        // Attributes of the settings node are read before moveToChildNode changes the reader's
        // position.
        String activeTCP = reader.getStringAttribute(ACTIVE_POSE);
       
        settings.setToolPayload(reader.getDoubleAttribute(TOOL_PAYLOAD));
        double[] cog = reader.getDoubleArrayAttribute(CENTER_OF_GRAVITY);
        if(cog!=null)
            settings.setCenterOfGravity(new Vector3d(cog));

        // Enters availablePoses. Each loop pass enters one tcp child and returns to
        // availablePoses, and the second moveToParentNode leaves it, so the moves must stay
        // balanced.
        reader.moveToChildNode();
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            String uuid = reader.getStringAttribute("id");
            String name = reader.getStringAttribute("name");
            Pose6d pose6d = new Pose6d(reader.getDoubleArrayAttribute("offset"));
            if (uuid == null) {
                // No stored id: let the factory create the TCP without one
                settings.addTCP(tcpFactory.create(name, pose6d));
            } else {
                // UUID.fromString throws IllegalArgumentException if the stored id is malformed.
                settings.addTCP(tcpFactory.create(UUID.fromString(uuid), name, pose6d));
            }
            reader.moveToParentNode();
        }
        reader.moveToParentNode();

        // Runs after every TCP has been added, so the saved name can be matched against the full
        // list.
        settings.selectTCP(activeTCP);
        
        return settings;
    }

    @Override
    public Map<String, Class<? extends TCPSettings>> getClassAliases(boolean forMarshalling) {
        // Returns a new map on each call, built by an anonymous HashMap subclass whose instance
        // initializer adds the single alias.
        return new HashMap<String, Class<? extends TCPSettings>>() {{ put(TCP_SETTINGS, TCPSettings.class); }};
    }

}
