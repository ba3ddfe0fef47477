/*
 * A named tool center point entity that holds a fixed UUID, a name and a Pose6d offset, and serves
 * the naming, controller-interface and move views. Offset updates pass through the around advice
 * of InstallationChangeEventAspect. That advice receives a closure which in the end runs
 * setOffset_aroundBody0 and writes the new pose into the existing offset. Equality and hashing use
 * only the name and offset at precision 5, so two TCPs with different UUIDs can still be equal.
 */
package com.ur.view.tcp.core;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsBuilder;
import com.ur.lang.HashCodeBuilder;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceTCP;
import com.ur.polyscope.move.viewfacade.MoveTCP;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.view.polyscope.interception.InstallationChangeEventAspect;

import gui.installation.services.InstallationChangedEvent;
import gui.installation.services.LookupServiceFacade;

import java.util.UUID;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TCP implements NamedEntity, ControllerInterfaceTCP, MoveTCP {
	/**
	 * Static join point for the execution of setOffset, built once by ajc$preClinit and read on
	 * every setOffset call.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		// Must run at class initialization, before any setOffset call, because setOffset reads
		// ajc$tjp_0.
		ajc$preClinit();
	}
	/**
	 * Labels come from TextResource through LookupServiceFacade when the enum initializes, and
	 * toString returns that text.
	 */
	public enum Preset {
		USE_TOOL_FLANGE(LookupServiceFacade.get(TextResource.class).UseToolFlange()),
		USE_ACTIVE_TCP( LookupServiceFacade.get(TextResource.class).UseActiveTCP());
		
		private final String value;
		
		private Preset(String value) {
			this.value = value;
		}
		
		@Override
		public String toString() {
			return value;
		}
	}
	
	private static final int PRECISION = 5;

	private final UUID uuid;
	private Pose6d offset;
	private String name;

	@Inject
	public TCP() {
		// The name stays null until setName is called.
		offset = new Pose6d();
		uuid = UUID.randomUUID();
	}
	
	public TCP(UUID uuid, String name, Pose6d offset) {
		this.uuid = uuid;
		this.name = name;
		this.offset = offset;
	}
	
	public UUID getId() {
		return uuid;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public void setName(String newName) {
		this.name = newName;
	}
	
	public Pose6d getOffset() {
		return offset;
	}

	@InstallationChangedEvent
	public void setOffset(Pose6d offset) {
		try {
			// The closure array holds this, the new offset and the join point, and the aspect
			// decides when the body runs.
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, offset);
			InstallationChangeEventAspect aspect = InstallationChangeEventAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = offset;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new TCP$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	@Override
	public boolean sameAs(NamedEntity entityToCompareTo) {
		// Defers to equals, so sameness ignores the UUID.
		return equals(entityToCompareTo);
	}

	@Override
	public int hashCode() {
		// Uses the same fields and precision as equals, so equal TCPs get the same hash.
		return new HashCodeBuilder(PRECISION).
				append(name).append(offset).toHashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof TCP)) {
			return false;
		}
		
		TCP other = (TCP)o;
		return new EqualsBuilder(PRECISION).
				append(name, other.name).
				append(offset, other.offset).
				isEquals();		
	}
	
	@Override
	public String toString() {
		return new StringBuilder().append("TCP [name: ").
				append(name).
				append(", pose: ").append(offset).
				append("]").toString();
	}


	/**
	 * Calls set on the current offset instead of replacing the field, so the field keeps referring
	 * to the same Pose6d object.
	 */
	static final void setOffset_aroundBody0(TCP ajc$this, Pose6d offset, JoinPoint point) {
		ajc$this.offset.set(offset);
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("TCP.java", TCP.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setOffset", "com.ur.view.tcp.core.TCP", "com.ur.monitor.model.Pose6d", "offset", "", "void"), 76);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
