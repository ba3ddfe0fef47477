/*
 * Bridges contributed program nodes into persistence by handing both directions wholesale to the
 * ProgramContributionProvider, which writes and reads the node's content. Unlike the other
 * strategies here, it extends ConversionStrategyTemplate directly and holds no entity factory. The
 * only thing it fixes itself is the class alias Contributed, which is the same for marshalling and
 * unmarshalling.
 */
package gui.program.persistence;

import com.ur.view.polyscope.module.ProgramContributionProvider;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.ContributableProgramNode;

import java.util.Collections;
import java.util.Map;

public class ContributableProgramNodeConversionStrategy extends ConversionStrategyTemplate<ContributableProgramNode>
{
   public ContributableProgramNodeConversionStrategy( final ProgramContributionProvider programContributionProvider )
   {
      super( ContributableProgramNode.class );
      this.programContributionProvider = programContributionProvider;
   }

   @Override
   public void marshal( final ContributableProgramNode contributableProgramNode, final PersistWriter writer )
   {
      // Nothing is written here before or after the provider, so the stored form is entirely the
      // provider's.
      programContributionProvider.marshal( contributableProgramNode, writer );
   }

   @Override
   public ContributableProgramNode unmarshal( final PersistReader reader )
   {
      // The provider builds and returns the node from the reader's current element; nothing is
      // created in this class.
      return programContributionProvider.unmarshal( reader );
   }

   @Override
   public Map<String, Class<? extends ContributableProgramNode>> getClassAliases( final boolean forMarshalling )
   {
      return Collections.singletonMap( CONTRIBUTED_CLASS_ALIAS, ContributableProgramNode.class );
   }

   /**
    * The single alias under which every contributed node is stored.
    */
   private static final String CONTRIBUTED_CLASS_ALIAS = "Contributed";

   private final ProgramContributionProvider programContributionProvider;
}
