/*
 * Drives a linked chain of importer-exporters that each handle their own part of the same object.
 * The chain starts at this instance and follows getNext until it reaches null. Export writes every
 * link's attributes before any link's child nodes. Import reads every link's attributes, then
 * offers each child element to the links in order until one claims it.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

public abstract class ChainingImporterExporterImpl<T> extends ImporterExporter.Template<T> implements ChainingImporterExporter<T>
{
   public ChainingImporterExporterImpl( final ChainingImporterExporter<? super T> next )
   {
      this.next = next;
   }

   @Override
   public ChainingImporterExporter<? super T> getNext()
   {
      return next;
   }

   protected final void export( final T node, final PersistWriter writer )
   {
      // Two separate passes are made, so all attributes from the whole chain precede every child
      // node in the output.
      for ( ChainingImporterExporter<? super T> current = this; current != null; current = current.getNext() )
         current.writeToAttributes( node, writer );

      for ( ChainingImporterExporter<? super T> current = this; current != null; current = current.getNext() )
         current.writeToChildNodes( node, writer );
   }

   protected final void importInto( final T result, final PersistReader reader )
   {
      for ( ChainingImporterExporter<? super T> current = this; current != null; current = current.getNext() )
         current.readFromAttributes( result, reader );

      // For each remaining child, the reader steps into it, the first link whose
      // tryReadFromChildNode returns true consumes it, and the reader steps back out. A child that
      // no link claims is left unread by the chain. Each moveToChildNode must stay paired with
      // moveToParentNode.
      while ( reader.hasMoreNodes() )
      {
         reader.moveToChildNode();
         for ( ChainingImporterExporter<? super T> current = this; current != null; current = current.getNext() )
         {
            if ( current.tryReadFromChildNode( result, reader ))
               break;
         }
         reader.moveToParentNode();
      }
   }


   /**
    * This is the next link, or null at the end of the chain. It is typed as a supertype of T, so
    * handlers for more general types can follow specific ones.
    */
   private final ChainingImporterExporter<? super T> next;
}
