/*
 * Converts a program tree to and from XML with XStream, choosing the set of converters by the
 * file's format version. Saving stamps the tree's metadata with the running software version and
 * then writes the tree with the current converter set. Loading first peeks at the start of the
 * stream through VersionReader for a lastSavedIn attribute: if one is found, the current set is
 * used, and if not, the legacy set is used. The tree that is read is made its own program root and
 * then post-processed. The load path passes through two AspectJ around advices, name-change and
 * undo/redo, before it reaches the reading code.
 */
package gui.program.persistence;

import com.thoughtworks.xstream.XStream;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.version.VersionSite;
import com.ur.polyscope.viewfacade.aspects.IgnoreNameChanges;
import com.ur.polyscope.viewfacade.aspects.interception.NameChangeAspect;
import com.ur.view.domain.program.expression.ExpressionIONode;
import com.ur.view.io.IOService;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;
import com.ur.view.polyscope.module.ProgramContributionProvider;
import com.ur.view.polyscope.persistence.CompositeConversionStrategy;
import com.ur.view.polyscope.persistence.XStreamWrapper;

import gui.program.EntityFactory;
import gui.program.IgnoreProgramChanges;
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.ProgramMetaDataComponent;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.SetNode;
import gui.program.Variable;
import gui.program.WaitNode;
import gui.program.expression.persistence.ExpressionBranchNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionCharNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionGeomFeatureNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionIONodeConversionStrategy;
import gui.program.expression.persistence.ExpressionTokenNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionVariableNodeConversionStrategy;
import gui.program.expression.persistence.ExpressionWaypointNodeConversionStrategy;
import gui.program.expression.persistence_pre_v3_2.ExpressionBranchNodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionCharNodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionGeomFeatureNodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionIONodeConversionStrategy_v3_0;
import gui.program.expression.persistence_pre_v3_2.ExpressionIONodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionTokenNodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionVariableNodeConversionStrategy_v3_1;
import gui.program.expression.persistence_pre_v3_2.ExpressionWaypointNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.AnchoredSequenceNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.AssignmentNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.CallSubProgramNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.CircleMoveNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.CommentNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.DirectionNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.EuromapNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.EventNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.FolderNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.ForceNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.GeomFeatureReferenceConversionStrategy_v3_0;
import gui.program.persistence_pre_v3_2.GeomFeatureReferenceConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.HaltNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.IfNodeConversionStrategy_3_1;
import gui.program.persistence_pre_v3_2.InitVariablesNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.LoopNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.MainProgramConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.MoveNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.PalletNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.PatternNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.PinConversionStrategy_v3_0;
import gui.program.persistence_pre_v3_2.PinConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.PlaceholderNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.PopupNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.Pose6dConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.ProgramRootNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.ScriptNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.SetNodeConversionStrategy_v3_0;
import gui.program.persistence_pre_v3_2.SetNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.SpecialSequenceNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.StackNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.SubProgramNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.SuppressedNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.TCPReferenceConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.ThreadNodeConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.Tuple3dConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.VariableConversionStrategy_v3_0;
import gui.program.persistence_pre_v3_2.VersionConversionStrategy_v3_1;
import gui.program.persistence_pre_v3_2.WaitNodeConversionStrategy_v3_0;
import gui.program.persistence_pre_v3_2.WaitNodeConversionStrategy_v3_1;
import gui.program.services.GeomFeatureReference;
import gui.program.services.PinReference;
import gui.program.services.ProgramReferenceService;
import gui.tools.PersistStrategy;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base for program persistence. Subclasses inherit both registration methods, and the
 * postUnmarshal hook gives them one point to adjust a freshly loaded tree.
 */
public abstract class ProgramPersistenceStrategy implements PersistStrategy<ProgramRootNode> {
    /**
     * Static description of the execution of unmarshal. It is filled once by ajc$preClinit in the
     * static initializer, so it is ready before unmarshal builds a join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Must run before any call to unmarshal, because that method reads ajc$tjp_0.
        ajc$preClinit();
    }

    /**
     * Shared with subclasses and handed to nearly every node converter, which creates the node
     * entities while reading.
     */
    protected final EntityFactory entityFactory;
    /**
     * Shared with subclasses and given to the converters that resolve named references, such as
     * variables, geometry features, pins and TCPs.
     */
    protected final ProgramReferenceService programReferenceService;
    /**
     * Used only by the legacy converters for expression I/O nodes, set nodes and wait nodes.
     */
    private final IOService ioService;
    /**
     * Passed to the converter for contributed program nodes, which is in both the current and the
     * legacy set.
     */
    private final ProgramContributionProvider programContributionService;
    /**
     * Supplies the software version that marshal writes into the tree's metadata before saving.
     */
    private final VersionSite versionSite;

    /**
     * Package-private, so only classes in this package can extend it. All five collaborators are
     * stored as given, and none is checked for null.
     */
    ProgramPersistenceStrategy(final EntityFactory entityFactory, final ProgramReferenceService programReferenceService,
            final IOService ioService, final ProgramContributionProvider programContributionService,
            final VersionSite versionSite) {
        super();
        this.entityFactory = entityFactory;
        this.programReferenceService = programReferenceService;
        this.ioService = ioService;
        this.programContributionService = programContributionService;
        this.versionSite = versionSite;
    }

    /**
     * Records the running software version on the tree before writing it. Because it is set before
     * toXML, the saved file carries that version, and on reload this lets VersionReader find
     * lastSavedIn and pick the current converters. Saving never uses the legacy set.
     */
    @Override
    public void marshal(
            final ProgramRootNode toMarshal, final Writer writer) {
        toMarshal.getComponent(ProgramMetaDataComponent.class).setLastSavedInVersion(
                versionSite.getUrSoftwareVersion());

        // A fresh XStream is built for each call, so converter registrations never carry over
        // between saves or loads.
        final XStreamWrapper xstream = new XStreamWrapper(new XStream(), true);
        registerCurrentConversionStrategies(xstream);
        xstream.toXML(toMarshal, writer);
    }

    /**
     * Registers the converter set for files written in the current format, and is used by both
     * marshal and the versioned load path. It is public so that other code can set up an
     * XStreamWrapper the same way.
     */
    public void registerCurrentConversionStrategies(final XStreamWrapper xstream) {
        xstream.registerConversionStrategy(new VersionConversionStrategy());
        xstream.registerConversionStrategy(new Pose6dConversionStrategy());
        xstream.registerConversionStrategy(new NameReferenceConversionStrategy(programReferenceService));
        // Several Variable converters are bundled under the one Variable type, because one
        // registration per type holds them all. CompositeConversionStrategy decides which member
        // handles a given variable.
        xstream.registerConversionStrategy(new CompositeConversionStrategy<Variable>(Variable.class) {
            {
                add(new ProgramVariableConversionStrategy(entityFactory));
                add(new GeomFeatureVariableConversionStrategy(programReferenceService));
                add(new InstallationVariableConversionStrategy(programReferenceService));
            }
        });

        // A single converter covers both the special sequence node and the circle move node in the
        // current format. The legacy set uses two separate converters for these.
        xstream.registerConversionStrategy(new SpecialSequenceAndCircleMoveConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new ExpressionCharNodeConversionStrategy());
        xstream.registerConversionStrategy(new ExpressionGeomFeatureNodeConversionStrategy());
        xstream.registerConversionStrategy(new ExpressionIONodeConversionStrategy());
        xstream.registerConversionStrategy(new ExpressionTokenNodeConversionStrategy());
        xstream.registerConversionStrategy(new ExpressionVariableNodeConversionStrategy());
        xstream.registerConversionStrategy(new ExpressionWaypointNodeConversionStrategy());
        xstream.registerConversionStrategy(new ExpressionBranchNodeConversionStrategy());

        xstream.registerConversionStrategy(new AnchoredSequenceNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new AssignmentNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new CallSubProgramNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new CaseNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new CommentNodeConversionStrategy(entityFactory));
        // The same contributed-node converter appears in the legacy set, so contributed nodes are
        // handled one way whatever the file's format.
        xstream.registerConversionStrategy(new ContributableProgramNodeConversionStrategy(programContributionService));
        xstream.registerConversionStrategy(new DirectionNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new EuromapNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new FolderNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new EventNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new ForceNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new HaltNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new IfNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new InitVariablesNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new LoopNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new MainProgramConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new MoveNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new PalletNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new PatternNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new PlaceholderNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new PopupNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new ProgramRootNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new ScriptNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new SetNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new StackNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new SubProgramNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new SwitchNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new SuppressedNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new ThreadNodeConversionStrategy(entityFactory));
        xstream.registerConversionStrategy(new WaitNodeConversionStrategy(entityFactory));
    }

    /**
     * Registers the converters for files whose prefix has no lastSavedIn version. Several types
     * get composite entries that pair an older and a newer legacy converter, so files from either
     * format can be read by the same registration.
     */
    public void registerLegacyConversionStrategies(final XStreamWrapper xstream) {
        xstream.registerConversionStrategy(new VersionConversionStrategy_v3_1());

        xstream.registerConversionStrategy(new Tuple3dConversionStrategy_v3_1());
        xstream.registerConversionStrategy(new Pose6dConversionStrategy_v3_1());

        // Geometry feature references have two converter versions grouped under one type entry,
        // and both resolve names through the reference service.
        xstream.registerConversionStrategy(new CompositeConversionStrategy<GeomFeatureReference>(
                GeomFeatureReference.class) {
            {
                add(new GeomFeatureReferenceConversionStrategy_v3_0(programReferenceService));
                add(new GeomFeatureReferenceConversionStrategy_v3_1(programReferenceService));
            }
        });

        // Pin references are grouped the same way as geometry feature references: two versions
        // under one type entry.
        xstream.registerConversionStrategy(new CompositeConversionStrategy<PinReference>(PinReference.class) {
            {
                add(new PinConversionStrategy_v3_0(programReferenceService));
                add(new PinConversionStrategy_v3_1(programReferenceService));
            }
        });
        xstream.registerConversionStrategy(new TCPReferenceConversionStrategy_v3_1(programReferenceService));
        // The legacy Variable entry holds the oldest variable converter together with the three
        // current ones. Variables written in either layout can therefore be read from a legacy
        // file.
        xstream.registerConversionStrategy(new CompositeConversionStrategy<Variable>(Variable.class) {
            {
                add(new VariableConversionStrategy_v3_0(entityFactory, programReferenceService));
                add(new ProgramVariableConversionStrategy(entityFactory));
                add(new GeomFeatureVariableConversionStrategy(programReferenceService));
                add(new InstallationVariableConversionStrategy(programReferenceService));
            }
        });

        xstream.registerConversionStrategy(new ExpressionCharNodeConversionStrategy_v3_1());
        xstream.registerConversionStrategy(new ExpressionGeomFeatureNodeConversionStrategy_v3_1());
        // Only the older of the two expression I/O converters needs the I/O service and the
        // reference service.
        xstream.registerConversionStrategy(new CompositeConversionStrategy<ExpressionIONode>(ExpressionIONode.class) {
            {
                add(new ExpressionIONodeConversionStrategy_v3_0(ioService, programReferenceService));
                add(new ExpressionIONodeConversionStrategy_v3_1());
            }
        });
        xstream.registerConversionStrategy(new ExpressionTokenNodeConversionStrategy_v3_1());
        xstream.registerConversionStrategy(new ExpressionVariableNodeConversionStrategy_v3_1());
        xstream.registerConversionStrategy(new ExpressionWaypointNodeConversionStrategy_v3_1());

        // One branch-node converter instance is both registered on its own and passed to the
        // expression converter, so both paths share that object rather than each holding a
        // separate one.
        final ExpressionBranchNodeConversionStrategy_v3_1 expressionBranchNodeConversionStrategy = new ExpressionBranchNodeConversionStrategy_v3_1();
        xstream.registerConversionStrategy(expressionBranchNodeConversionStrategy);
        xstream.registerConversionStrategy(new ExpressionConversionStrategy_v3_1(expressionBranchNodeConversionStrategy));

        xstream.registerConversionStrategy(new AnchoredSequenceNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new AssignmentNodeConversionStrategy_v3_1(entityFactory,
                programReferenceService));
        xstream.registerConversionStrategy(new CallSubProgramNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new CommentNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new ContributableProgramNodeConversionStrategy(programContributionService));
        xstream.registerConversionStrategy(new DirectionNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new EuromapNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new FolderNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new ForceNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new HaltNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new IfNodeConversionStrategy_3_1(entityFactory));
        xstream.registerConversionStrategy(new InitVariablesNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new LoopNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new MainProgramConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new MoveNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new PalletNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new PatternNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new PlaceholderNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new PopupNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new ProgramRootNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new ScriptNodeConversionStrategy_v3_1(entityFactory));
        // Set nodes and, further down, wait nodes each pair two converter versions. The older
        // version also takes the reference service and the I/O service.
        xstream.registerConversionStrategy(new CompositeConversionStrategy<SetNode>(SetNode.class) {
            {
                add(new SetNodeConversionStrategy_v3_0(entityFactory, programReferenceService, ioService));
                add(new SetNodeConversionStrategy_v3_1(entityFactory));
            }
        });
        xstream.registerConversionStrategy(new SpecialSequenceNodeConversionStrategy_v3_1(entityFactory));
        // Legacy files have a separate circle-move converter, where the current set folds this
        // into the special sequence converter.
        xstream.registerConversionStrategy(new CircleMoveNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new StackNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new SubProgramNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new SuppressedNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new ThreadNodeConversionStrategy_v3_1(entityFactory));
        xstream.registerConversionStrategy(new CompositeConversionStrategy<WaitNode>(WaitNode.class) {
            {
                add(new WaitNodeConversionStrategy_v3_0(entityFactory, programReferenceService, ioService));
                add(new WaitNodeConversionStrategy_v3_1(entityFactory));
            }
        });
        xstream.registerConversionStrategy(new EventNodeConversionStrategy_v3_1(entityFactory));
    }

    /**
     * Entry point for loading. It builds a join point for this execution and hands a closure
     * holding this, the reader and the join point to the name-change aspect's around advice. The
     * advice's return value is cast to ProgramRootNode.
     */
    @Override
    @IgnoreProgramChanges
    @IgnoreNameChanges
    public ProgramRootNode unmarshal(
            Reader reader) throws IOException {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, reader);
            NameChangeAspect aspect = NameChangeAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = reader;
            os[2] = point;
            return (ProgramRootNode) aspect.aroundAnnotatedMethod(new ProgramPersistenceStrategy$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Template method, allowing subclasses to hook into unmarshaling and make
     * post-processing changes to the deserialized object.
     */
    void postUnmarshal(
            final ProgramRootNode result) {
        adjustMovePRecalculateFlag(result);
    }

    /**
     * For programs last saved before version 3.1, makes every process-move
     * node use the active TCP.
     */
    private void adjustMovePRecalculateFlag(final ProgramRootNode result) {
        // For a loaded tree, this version comes from the metadata that the converters read from
        // the file. marshal writes it, so files saved through marshal carry the saving software's
        // version.
        final Version lastSavedInVersion = result.getComponent(ProgramMetaDataComponent.class)
                .getLastSavedInVersion();
        // Programs saved in 3.1 or later are left untouched.
        if (Version.isLessThan(lastSavedInVersion, Version.POLYSCOPE_VERSION_3_1)) {
            // Breadth-first enumeration visits the root and every descendant, so move nodes at any
            // depth are reached.
            final Enumeration<?> nodes = result.breadthFirstEnumeration();
            while (nodes.hasMoreElements()) {
                final Object each = nodes.nextElement();
                if (each instanceof MoveNode) {
                    final MoveNode moveNode = (MoveNode) each;
                    // Only process moves are changed. For example, a tree saved in 3.0 with one
                    // process move and one other move node ends with only the process move set to
                    // use the active TCP.
                    if (moveNode.getMotionType() == MotionDefiningNode.MotionType.PROCESS_MOVE) {
                        moveNode.setUseActiveTCP(true);
                    }
                }
            }
        }

    }

    /**
     * Peeks at the start of a character stream for a lastSavedIn version without consuming it.
     * Call readVersionAndPushBack first and read from the reader it returns; getVersion is only
     * meaningful afterwards.
     */
    public static class VersionReader {
        // maximum size of tag
        private static final int READ_BUFFER_LENGTH = 500;

        // allow the dtd, xml and sequence-node tag to be in front of the root
        // node of the xml
        private static final Pattern URP_VERSION_PATTERN = Pattern
                .compile("<.*lastSavedIn\\s*=\\s*\"([0-9]+)\\.([0-9]+)\\.([0-9]+)(\\.([0-9]+))?\".*");

        /**
         * Stays null until a match is found, so null means that no version was seen in the peeked
         * prefix.
         */
        private Version urpVersion;

        /**
         * Reads up to READ_BUFFER_LENGTH characters, pushes them back and matches the pattern
         * against them. The original reader has been advanced, so callers must continue with the
         * returned PushbackReader to see the full text. Only the first match is used.
         */
        public Reader readVersionAndPushBack(
                final Reader reader) throws IOException {
            final PushbackReader pushbackReader = new PushbackReader(reader, READ_BUFFER_LENGTH);
            final char[] buffer = new char[READ_BUFFER_LENGTH];

            // One read call may return fewer characters than the buffer holds. The attribute is
            // searched for only in what this call returned, so a lastSavedIn placed after that
            // point is not seen and the file counts as unversioned.
            final int numberRead = pushbackReader.read(buffer);
            pushbackReader.unread(buffer, 0, numberRead);
            final String urpPrefix = new String(buffer);

            // Because . does not match line breaks here, the attribute must sit on the same line
            // as some preceding <. With find, that line can be anywhere in the prefix, after an
            // XML declaration or other tags.
            final Matcher urpVersionMatcher = URP_VERSION_PATTERN.matcher(urpPrefix);
            if (urpVersionMatcher.find()) {
                // For lastSavedIn="3.2.18" this gives major 3, minor 2, bugfix 18 and no fourth
                // group, so the build number stays 0.
                final int majorVersion = Integer.parseInt(urpVersionMatcher.group(1));
                final int minorVersion = Integer.parseInt(urpVersionMatcher.group(2));
                final int bugfixVersion = Integer.parseInt(urpVersionMatcher.group(3));
                int buildNumberVersion = 0;
                final String buildNumber = urpVersionMatcher.group(4);
                if (buildNumber != null) {
                    buildNumberVersion = Integer.parseInt(buildNumber.substring(1));
                }
                // The version is labelled as a file-format version and has an empty trailing
                // string.
                urpVersion = new Version("URP File Format", majorVersion, minorVersion, bugfixVersion, buildNumberVersion,
                        "");
            }

            return pushbackReader;
        }

        /**
         * Returns null when the prefix held no lastSavedIn attribute, or when
         * readVersionAndPushBack has not been called.
         */
        public Version getVersion() {
            return urpVersion;
        }

    }

    /**
     * The actual load logic, reached by way of the aspect advice. It detects the version, picks
     * the matching converters, reads the tree, links it to itself as root, then post-processes it.
     */
    static final ProgramRootNode unmarshal_aroundBody0(ProgramPersistenceStrategy ajc$this, Reader reader, JoinPoint point) throws IOException {

        final VersionReader versionReader = new VersionReader();
        // The reader is replaced by the pushback reader so that XStream still gets the characters
        // that were peeked.
        reader = versionReader.readVersionAndPushBack(reader);
        final Version version = versionReader.getVersion();

        // A fresh wrapper is built for each load. The flag passed here differs from the one in
        // marshal.
        final XStreamWrapper xstream = new XStreamWrapper(new XStream(), false);

        // Select appropriate converters depending on version of file.
        if (version == null) {
            // If no version is present in the file, it is a legacy file
            ajc$this.registerLegacyConversionStrategies(xstream);
        } else {
            ajc$this.registerCurrentConversionStrategies(xstream);
        }

        // The top-level XML element is expected to produce a ProgramRootNode. Any other type
        // causes a ClassCastException here.
        final ProgramRootNode result = (ProgramRootNode) xstream.fromXML(reader);

        // Records the tree root as its own program root before postUnmarshal walks the tree.
        ProgramNode.setProgramRoot(result, result);
        ajc$this.postUnmarshal(result);
        return result;
    }

    /**
     * Second stage of the advice chain. It hands the same this, reader and join point in a closure
     * to the undo/redo aspect's around advice, and rethrows any Throwable unchanged.
     */
    static final ProgramRootNode unmarshal_aroundBody2(ProgramPersistenceStrategy ajc$this, Reader reader, JoinPoint point) throws IOException {
        try {
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = ajc$this;
            os[1] = reader;
            os[2] = point;
            return (ProgramRootNode) aspect.aroundAnnotatedMethod(new ProgramPersistenceStrategy$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Builds the static join-point description of the public unmarshal(Reader) method, including
     * its declaring type, parameter, thrown IOException and return type, so that advice can
     * inspect the call.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ProgramPersistenceStrategy.java", ProgramPersistenceStrategy.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "unmarshal", "gui.program.persistence.ProgramPersistenceStrategy", "java.io.Reader", "reader", "java.io.IOException", "gui.program.ProgramRootNode"), 268);
    }

    /**
     * Throws the given Throwable as-is. The unchecked cast to T lets checked exceptions pass
     * through callers that cannot declare them. The RuntimeException return type only lets callers
     * write "throw rethrow$(...)", since the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
