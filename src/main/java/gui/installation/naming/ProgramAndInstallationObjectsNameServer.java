/*
 * Keeps a registry from names to the program and installation entities that carry them, and uses
 * it to check, rename and generate unique names. Entities enter through the register methods and
 * leave through the deregister methods. Each change moves the entity between name keys in
 * nameToEntities through updateName and sends a NamingEvent to the listeners. Naming rules for a
 * class come from the first added NamingStrategy that claims it, with GenericNamingStrategy as the
 * fallback. When a new program or installation is loaded, the registry is cleared and rebuilt from
 * the current program tree and installation, with createCache running through
 * ProgramUndoRedoAspect.
 */
package gui.installation.naming;

import com.ur.domain.services.NamedEntityCollection;
import com.ur.domain.services.NamingEvent;
import com.ur.domain.services.NamingService;
import com.ur.domain.services.NamingServiceListener;
import com.ur.lang.ClassUtils;
import com.ur.lang.Defense;
import com.ur.lang.EqualsUtil;
import com.ur.lang.MapOfIdentityLists;
import com.ur.lang.NamingUtils;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.util.CollectionUtils;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.io.IOService;
import com.ur.view.polyscope.ReservedNames;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.ToolView;
import gui.geom.WorldTransform;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.installation.services.ProgramLookupService;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.program.IgnoreProgramChanges;
import gui.program.InstallationVariable;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.Variable;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.InstallationVariableReference;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Naming service of {@link gui.program.Variable} instances and robot installation objects like {@link com.ur.polyscope.visualizer.geom.GeomFeature} instances.
 */
@Singleton
public class ProgramAndInstallationObjectsNameServer implements NamingService {
	/**
	 * Static join point describing the execution of createCache; ajc$preClinit builds it once in
	 * the static initializer, and createCache builds a join point from it on each call.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	private final RobotInstallationLookupService robotInstallationLookupService;
	private final IOService ioLookupService;

    private final ProgramLookupService programLookupService;
    private final GenericNamingStrategy genericNamingStrategy;

    private final ProgramReferenceService programReferenceService;
    /**
     * Null until getReservedNames first builds it; addReservedName adds to the same set
     * afterwards.
     */
    private Collection<String> reservedNames;
	/**
	 * Notified in insertion order after each register and deregister; addListener keeps out
	 * duplicates by equals.
	 */
	private ArrayList<NamingServiceListener> listeners = new ArrayList<NamingServiceListener>();

    /**
     * Insertion order decides which strategy wins when more than one claims a class, because
     * getNamingStrategy returns the first match.
     */
    private final Set<NamingStrategy> namingStrategies = new LinkedHashSet<NamingStrategy>(10);
	/**
	 * Each name key holds a list of entities, so two entities with the same name appear as a list
	 * of two rather than one replacing the other.
	 */
	private final MapOfIdentityLists<String, NamedEntity> nameToEntities = new MapOfIdentityLists<String, NamedEntity>();

    @Inject
    public ProgramAndInstallationObjectsNameServer(
            RobotInstallationLookupService robotInstallationLookupService, IOService lookupService,
            ProgramLookupService programLookupService,
            ProgramReferenceService programReferenceService) {
        this.robotInstallationLookupService = robotInstallationLookupService;
		ioLookupService = lookupService;
        this.programLookupService = programLookupService;
        this.programReferenceService = programReferenceService;
        // Takes this instance and serves every class that no added strategy claims.
        genericNamingStrategy = new GenericNamingStrategy(this);
        // Subscribes to program events, so the registry is emptied of the old installation's
        // entities and rebuilt after a new installation or program.
        EventNotificationService.register(this, ProgramEventListener.class, new ValidateProgramVariableNamesWhenLoaded());
    }

    //=================================
	// Public interface
	//=================================

    public void addNamingStrategy(NamingStrategy namingStrategy) {
        namingStrategies.add(namingStrategy);
    }

    /**
     * Synchronized so that two rebuilds cannot interleave. After createCache, each entity goes
     * back through its strategy under the key it was stored with, and updateName moves it if the
     * strategy changed its name.
     */
    private synchronized void updateNamesAndReferences() {
        try {
            createCache();
            for (String eachName : nameToEntities.keySet()) {
                for (NamedEntity eachEntity : nameToEntities.get(eachName)) {
                    getNamingStrategy(eachEntity.getClass()).setName(eachEntity, eachName);
                    updateName(eachEntity, eachName, eachEntity.getName());
                }
            }
        } catch (Exception e) {
            Log.error("Failure when trying to resolve name clashes", e);
        }
    }

    /**
     * Scans in insertion order; with no match, or with no strategies added, it returns the
     * fallback strategy, so the result is never null.
     */
    private NamingStrategy getNamingStrategy(Class<? extends NamedEntity> eachEntityClass) {
        for (NamingStrategy each : namingStrategies) {
            if (each.responsibleFor(eachEntityClass)) {
                return each;
            }
        }
        return genericNamingStrategy;
    }

	/**
	 * The call is handed to ProgramUndoRedoAspect.aroundAnnotatedMethod as a closure over this
	 * instance and the join point; the real work is in createCache_aroundBody0.
	 */
	@IgnoreProgramChanges
    private void createCache() {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			aspect.aroundAnnotatedMethod(new ProgramAndInstallationObjectsNameServer$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			// Whatever the aspect throws, checked or not, leaves unchanged through rethrow$.
			throw rethrow$(undeclared$);
		}
	}

    @Override
	public void registerNamedEntity(NamedEntity entity) {
        Log.debug("Register: " + entity);
        // A program node is expanded to every named entity in its subtree; registerNamedEntities
        // then skips installation-variable references and unnamed entries.
        if (entity instanceof ProgramNode) {
            NamedEntityCollection collection = ((ProgramNode)entity).getProgramEntitiesInSubtree(new NamedEntityCollection());
            registerNamedEntities(collection);
        } else {
            doRegisterNamedEntity(entity);
        }
    }

    @Override
	public void deregisterNamedEntity(NamedEntity entity) {
		Log.debug("De-register: " + entity);

        // Program nodes go through deregisterNamedEntities, so variables in their subtree stay
        // registered while the current program still uses them.
        if (entity instanceof ProgramNode) {
            ProgramNode programNode = (ProgramNode) entity;
            deregisterNamedEntities(programNode.getProgramEntitiesInSubtree(new NamedEntityCollection()));
        } else if (entity instanceof GeomFeature) {
            // A geometric feature is removed together with its children, at any depth.
            doDeregisterNamedEntity(entity);
			removeChildFeatures((GeomFeature) entity);
		} else {
			doDeregisterNamedEntity(entity);
		}
	}

	@Override
    public void registerNamedEntities(NamedEntityCollection collection) {
        // Installation-variable references are never registered here, and a null name is skipped;
        // an empty name still reaches doRegisterNamedEntity, which logs it and drops it.
        for (NamedEntity each : collection.getFilteredCollection()) {

            if (!(each instanceof InstallationVariableReference) && each.getName() != null) {
                doRegisterNamedEntity(each);
            }
        }
    }

	@Override
    public void deregisterNamedEntities(NamedEntityCollection collection) {
        // Entities other than program nodes stay registered while the current program still uses
        // them, for example a variable that a node elsewhere assigns.
        NamedEntityCollection stillUsed = new NamedEntityCollection();
        // Built from the current root, so if the subtree being removed is still attached, its
        // non-node entities count as still used and stay registered.
        ProgramRootNode programRootNode = programLookupService.getProgramRootNode();
        if (programRootNode != null) {
            programRootNode.getProgramEntitiesInSubtree(stillUsed);
        }
        for (NamedEntity each : collection.getFilteredCollection()) {
            // Program nodes are always removed; other entities only when they are named, are not
            // installation-variable references and are absent from the current program.
            if (each instanceof ProgramNode || (!(each instanceof InstallationVariableReference)
                    && each.getName() != null && !stillUsed.contains(each))) {
                doDeregisterNamedEntity(each);
            }
        }
    }

    /**
     * Removes Modbus signals, installation variables, geometry nodes, TCPs and user-defined I/O
     * pins; a null installation is ignored.
     */
    private void deregisterNamedEntities(RobotInstallation installation) {
        if (installation == null) {
            return;
        }

        deregisterAll(installation.getModbusInterface().getModbusSignals());
        deregisterAll(installation.getInstallationVariables().getInstallationVariables());
        deregisterAll(installation.getFeatureContainer().getAllGeomNodes());
        deregisterAll(installation.getTCPSettings().getAllTCPs());
        deregisterAll(ioLookupService.getAllUserDefinedPins());
    }

    private void deregisterAll(Collection<? extends NamedEntity> namedEntitiesToDeregister) {
        for (NamedEntity each : namedEntitiesToDeregister) {
            doDeregisterNamedEntity(each);
        }
    }

	private void doRegisterNamedEntity(NamedEntity entity) {
		Defense.notNull(entity, "NamedEntity cannot be null");
		// A null or empty name is rejected with a logged error, not an exception, so the caller
		// carries on.
		if (StringUtils.isNullOrEmpty(entity.getName())) {
			Log.error("Entity with null name not registered", new IllegalArgumentException());
        } else if (ClassUtils.hasAnnotation(entity, ReferenceToInstallation.class)) {
            // not registering reference objects pointing to installation objects
		} else if (getNamingStrategy(entity.getClass()).isNameValid(entity.getName())) {
            // The key the entity is already stored under, if any, so an entity registered again
            // after its name changed is moved rather than listed twice.
            String oldName = nameToEntities.findKey(entity);
            // The strategy may change the name, for example SubProgramNamingStrategy replacing a
            // reserved name with a unique variant, so the entity is stored under the name it ends
            // up with.
            getNamingStrategy(entity.getClass()).setName(entity, entity.getName());
            updateName(entity, oldName, entity.getName());
			fireEvent(new NamingEvent());
			Log.debug("afterInsert: " + nameToEntities.get(entity.getName()));
		} else {
			Log.debug("Not registering invalid entity name:" + entity.getName());
		}
	}

	private void fireEvent(NamingEvent event) {
		for (NamingServiceListener l : listeners) {
			l.onNamingEvent(event);
		}
	}

	private void doDeregisterNamedEntity(NamedEntity entity) {
		// Removes only this entity from its name's list; other entities that share the name stay.
		nameToEntities.remove(entity.getName(), entity);
		fireEvent(new NamingEvent());
		Log.debug("after list contains: " + nameToEntities.get(entity.getName()).size());
	}

	private void removeChildFeatures(GeomFeature feature) {
		for (int i = 0; i < feature.getChildCount(); i++) {
			NamedEntity childFeature = (NamedEntity) feature.getChildAt(i);
			// Recursing through deregisterNamedEntity removes the children of child features as
			// well.
			deregisterNamedEntity(childFeature);
		}
	}

	@Override
    public List<NamedEntity> getEntitiesWithName(String nameCandidate) {
		// Looks up the exact name as given, without the toVariableName conversion.
		return nameToEntities.get(nameCandidate);
	}

	@Override
    public NamedEntityCollection getAllEntities() {
        return new NamedEntityCollection(nameToEntities.allValues());
	}

	//===================================
	// Name modifications
	//===================================

	@Override
    public String makeUniqueName(Class<? extends NamedEntity> entityClass, String name) {
        // Checks against every registered name, its counterpart with or without VAR_SUFFIX, and
        // the reserved names.
        NamingStrategy nameStrategy = getNamingStrategy(entityClass);
        return nameStrategy.makeUniqueName(name, getAllUsedEntityNames());
    }

	@Override
    public String makeUniqueName(Class<? extends NamedEntity> entityClass, String name, NamedEntityCollection currentlyUsedNames) {
		// The caller's collection is extended in place with the installation's unique-name
		// entities before names are read from it.
		addUniqueNamesFromInstallation(currentlyUsedNames);

        Set<String> usedNames = asStringNames(currentlyUsedNames.getFilteredCollection());
        Set<String> additionalUsedNames = new HashSet<String>();
        // Each used name also blocks its counterpart: a name ending in VAR_SUFFIX blocks the name
        // without it, and any other name blocks its addVarSuffix form.
        for (String each : usedNames) {
            if (each.endsWith(GeomFeatureVariable.VAR_SUFFIX)) {
                additionalUsedNames.add(each.substring(0, each.length() - GeomFeatureVariable.VAR_SUFFIX.length()));
            } else {
                additionalUsedNames.add(GeomFeatureVariable.addVarSuffix(each));
            }
        }
        usedNames.addAll(additionalUsedNames);

        return getNamingStrategy(entityClass).makeUniqueName(name, usedNames);
    }

    private Set<String> getAllUsedEntityNames() {
        // Applies the same VAR_SUFFIX pairing as makeUniqueName to every registered key, then adds
        // the reserved names.
        Set<String> currentlyUsedNames = new HashSet<String>(nameToEntities.keySet());
        Set<String> additionalUsedNames = new HashSet<String>();
        for (String each : currentlyUsedNames) {
            if (each.endsWith(GeomFeatureVariable.VAR_SUFFIX)) {
                additionalUsedNames.add(each.substring(0, each.length() - GeomFeatureVariable.VAR_SUFFIX.length()));
            } else {
                additionalUsedNames.add(GeomFeatureVariable.addVarSuffix(each));
            }
        }
        currentlyUsedNames.addAll(additionalUsedNames);
        currentlyUsedNames.addAll(getReservedNames());
        return currentlyUsedNames;
    }

    private Set<String> asStringNames(Iterable<NamedEntity> entitiesWithUniqueNames) {
        Set<String> result = new HashSet<String>();
        for (NamedEntity each : entitiesWithUniqueNames) {
            result.add(each.getName());
        }
        return result;
    }

    private void addUniqueNamesFromInstallation(NamedEntityCollection entitiesWithUniqueNames) {
		RobotInstallation installation = robotInstallationLookupService.getInstallation();
		// A null installation adds nothing.
		if (installation != null) {
			entitiesWithUniqueNames.addAll(getUniqueNameEntitiesFromInstallation(installation));
		}
	}

	private Collection<NamedEntity> getUniqueNameEntitiesFromInstallation(RobotInstallation installation) {
		List<NamedEntity> installationEntities = new ArrayList<NamedEntity>();
		installationEntities.addAll(installation.getFeatureContainer().getUniqueGeomNodes(false));
		installationEntities.addAll(installation.getModbusInterface().getModbusSignals());
		installationEntities.addAll(ioLookupService.getAllUserDefinedPins());
		installationEntities.addAll(robotInstallationLookupService.getInstallation().getInstallationVariables().getInstallationVariables());
		return installationEntities;
	}

	@Override
    public boolean isNameValid(Class<? extends NamedEntity> entityClass, String nameCandidate) {
        return getNamingStrategy(entityClass).isNameValid(nameCandidate);
	}

	@Override
    public int maxNameLength(Class<? extends NamedEntity> entityClass) {
        return getNamingStrategy(entityClass).maxNameLength();
	}

    @Override
	public boolean isNameUsed(Class<? extends NamedEntity> entityClass, String nameCandidate) {
        if (entityClass == null) {
            // With no class, no strategy conversion is applied, and the name-only check uses
            // toVariableName instead.
            return isNameUsed(nameCandidate);
        }
		NamingStrategy nameStrategy = getNamingStrategy(entityClass);
		// The candidate is converted before the lookup, so a name that the strategy would change
		// is compared in its converted form.
		String validName = nameStrategy.convertToValidName(nameCandidate);
        return getAllUsedEntityNames().contains(validName);
    }

	/**
	 * Unlike getAllUsedEntityNames, this adds the VAR_SUFFIX form only for names held by at least
	 * one GeomFeature, and a suffixed name does not block its base name.
	 */
	private boolean isNameUsed(String newName) {
		Set<String> names = new HashSet<String>(nameToEntities.keySet());
		for (String each : nameToEntities.keySet()) {
			List<NamedEntity> allEntities = nameToEntities.get(each);
			List<GeomFeature> allFeatures = CollectionUtils.filter(allEntities, GeomFeature.class);
			if (!allFeatures.isEmpty()) {
				names.add(GeomFeatureVariable.addVarSuffix(each));
			}
		}
		return isNameUsed(newName, names);
	}

    private boolean isNameUsed(String newName, Collection<String> names) {
        // Converted with toVariableName before both the registry and the reserved-name lookups.
        newName = toVariableName(newName);
        if (names.contains(newName) || getReservedNames().contains(newName)) {
            return true;
        }
        return false;
	}

	/**
	 * Keeps both the toVariableName form and the original of each name, so either spelling counts
	 * as reserved.
	 */
	private Collection<? extends String> toVariableNames(Collection<String> names) {
		List<String> result = new ArrayList<String>();
		for (String each : names) {
			result.add(toVariableName(each));
			result.add(each);
		}
		return result;
	}

	@Override
	public String toVariableName(String name) {
    	return NamingUtils.replaceSpacesWithUnderscores(name);
    }

    public void addListener(NamingServiceListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(NamingServiceListener l) {
        listeners.remove(l);
    }

	//===================================
	// Renaming
	//===================================

	@Override
    public void setNameOfEntity(NamedEntity entity, String nameCandidate) {
        // Null arguments are logged and ignored instead of thrown.
        if (entity == null || nameCandidate == null) {
            Log.error("Could not rename entity since given arguments were:\n\t" + "entity = " + entity + "\t" + "nameCandidate = "
                    + nameCandidate);
            return;
        }
        String oldName = entity.getName();
        NamingStrategy namingStrategy = getNamingStrategy(entity.getClass());
        // An invalid non-empty name only produces a warning, and the strategy still decides what
        // name to apply; an empty candidate skips this check.
        if (nameCandidate.length() > 0 && !namingStrategy.isNameValid(nameCandidate)) {
            Log.warning("Invalid entity name: " + nameCandidate);
        }

        try {
            namingStrategy.setName(entity, nameCandidate);
        } finally {
            String newName = entity.getName();

            if (!EqualsUtil.equals(oldName, newName)) {
                updateName(entity, oldName, newName);
            }
        }
	}

    @Override
	public void updateName(NamedEntity entity, String oldName, String newName) {
		// Removing before adding moves the entity; if it is already under newName, it stays there
		// once and an error is logged.
		nameToEntities.remove(oldName, entity);
		if (nameToEntities.contains(newName, entity)) {
			Log.error("The new name " + newName + " is already registered.");
		} else {
			nameToEntities.put(newName, entity);
		}
	}

	@Override
    public boolean isReservedName(String name) {
        return getReservedNames().contains(name);
    }

	private Collection<String> getReservedNames() {
		// Built once, on first use: feature type names and reserved command names in both
		// spellings, all keywords from ReservedNames, and the default Modbus signal name.
		if (reservedNames == null) {
			reservedNames = new HashSet<String>();
			reservedNames.addAll(toVariableNames(getFeatureTypeNames()));
			reservedNames.addAll(toVariableNames(LanguagePack.getReservedCommandNames()));
			reservedNames.addAll(Arrays.asList(ReservedNames.getAllKeywords()));
			reservedNames.add(ModbusSignal.DEFAULT_MODBUS_SIGNAL_NAME);
		}
		return reservedNames;
	}

	public void addReservedName(String name) {
        // Going through getReservedNames builds the set first, so the added name is not lost to a
        // later lazy build.
        Collection<String> names = getReservedNames();
        if (!names.contains(name)) {
            names.add(name);
        }
    }

    private Collection<String> getFeatureTypeNames() {
		// Feature class names for camera, base, tool, world, pose, line and plane, plus the
		// standard names of base and tool.
		HashSet<String> typeNames = new HashSet<String>();
		typeNames.add(CameraView.getFeatureClassName());
		typeNames.add(BaseView.getFeatureClassName());
		typeNames.add(BaseView.getStandardName());
		typeNames.add(ToolView.getFeatureClassName());
		typeNames.add(ToolView.getStandardName());
		typeNames.add(WorldTransform.getFeatureClassName());
		typeNames.add(GeomPoseNode.getFeatureClassName());
		typeNames.add(GeomLineNode.getFeatureClassName());
		typeNames.add(GeomPlaneNode.getFeatureClassName());
		return typeNames;
	}


	@Override
	public List<NamedEntity> getAllVariableNamedEntities() {
        // Variables are added as they are, while GeomFeatures flagged as variables and
        // InstallationVariables are added as the reference objects from programReferenceService.
        // The three checks are independent, so an entity matching several types adds one entry per
        // match.
        List<NamedEntity> result = new ArrayList<NamedEntity>();
        for (NamedEntity each : nameToEntities.allValues() ) {
			if (each instanceof Variable) {
				result.add(each);
			}
			if (each instanceof GeomFeature) {
				GeomFeature feature = (GeomFeature)each;
				if (feature.isVariable()) {
					result.add(programReferenceService.getGeomFeatureVariable(feature));
				}
			}
			if (each instanceof InstallationVariable) {
				InstallationVariable installationVariable = (InstallationVariable)each;
				result.add(programReferenceService.getInstallationVariableReference(installationVariable));
			}
		}
		return result;
	}

    //===================================
    // Inner classes
    //===================================

	private final class ValidateProgramVariableNamesWhenLoaded extends ProgramEventListener.Template {
        public void onPreNewInstallation() {
            // Deregisters whatever installation the lookup service holds when this event arrives.
            deregisterNamedEntities(robotInstallationLookupService.getInstallation());
        }

        public void onPostNewInstallation() {
            // Both post events rebuild the registry from scratch and apply the naming strategies
            // again.
            updateNamesAndReferences();
        }

        public void onPostNewProgram() {
            updateNamesAndReferences();
        }
	}

	static final void createCache_aroundBody0(ProgramAndInstallationObjectsNameServer ajc$this, JoinPoint point) {
        // Starts from an empty registry. Program entities are registered first, then features,
        // Modbus signals, installation variables, TCPs and user-defined I/O pins.
        ajc$this.nameToEntities.clear();
        ProgramRootNode programRootNode = ajc$this.programLookupService.getProgramRootNode();
        if (programRootNode!= null) {
            NamedEntityCollection collection = programRootNode.getProgramEntitiesInSubtree(new NamedEntityCollection());
            ajc$this.registerNamedEntities(collection);
        }
        RobotInstallation installation = ajc$this.robotInstallationLookupService.getInstallation();
        // Without an installation, only program entities are registered.
        if (installation == null) {
            return;
        }

        for (GeomFeature each : installation.getAllGeomFeatures()) {
            ajc$this.registerNamedEntity(each);
        }
        for (NamedEntity each : installation.getModbusInterface().getModbusSignals()) {
            ajc$this.registerNamedEntity(each);
        }
        for (NamedEntity each : installation.getInstallationVariables().getInstallationVariables()) {
            ajc$this.registerNamedEntity(each);
        }
        for (NamedEntity each : installation.getTCPSettings().getAllTCPs()) {
            ajc$this.registerNamedEntity(each);
        }
        for (NamedEntity each : ajc$this.ioLookupService.getAllUserDefinedPins()) {
            ajc$this.registerNamedEntity(each);
        }
    }

	private static void ajc$preClinit() {
		Factory factory = new Factory("ProgramAndInstallationObjectsNameServer.java", ProgramAndInstallationObjectsNameServer.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "createCache", "gui.installation.naming.ProgramAndInstallationObjectsNameServer", "", "", "", "void"), 139);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
