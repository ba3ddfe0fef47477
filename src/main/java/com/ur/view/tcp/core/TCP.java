package com.ur.view.tcp.core;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsBuilder;
import com.ur.lang.HashCodeBuilder;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceTCP;
import com.ur.polyscope.move.viewfacade.MoveTCP;
import com.ur.polyscope.viewfacade.NamedEntity;

import gui.installation.services.InstallationChangedEvent;
import gui.installation.services.LookupServiceFacade;

import java.util.UUID;

import javax.inject.Inject;

public class TCP implements NamedEntity, ControllerInterfaceTCP, MoveTCP {
	public enum Preset {
		/**
		 * Display text is looked up once, when the enum is first initialised, and toString returns
		 * it.
		 */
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
		this.offset.set(offset);
	}
	
	@Override
	public boolean sameAs(NamedEntity entityToCompareTo) {
		return equals(entityToCompareTo);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder(PRECISION).
				append(name).append(offset).toHashCode();
	}

	/**
	 * Equality uses only name and offset, never the UUID, so two TCPs with different ids can be
	 * equal. hashCode uses the same fields and PRECISION, so both stay consistent.
	 */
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

}
