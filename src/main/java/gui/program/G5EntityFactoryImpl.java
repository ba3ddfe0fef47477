package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.injection.Builder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class G5EntityFactoryImpl extends EntityFactoryImpl {

	@Inject
	public G5EntityFactoryImpl(NamingService namingService,Builder builder) {
		super(namingService, builder);
	}
	
	/**
	 * Builds a G5WaypointNode. The given name is converted to variable-name form before being set.
	 */
	@IgnoreProgramChanges
	@Override
	protected WaypointNode doCreateWaypointNode(String name) {
		String variableName=namingService.toVariableName(name);
		G5WaypointNode result=build(G5WaypointNode.class);
		result.setName(variableName);
		return result;
	}
}
