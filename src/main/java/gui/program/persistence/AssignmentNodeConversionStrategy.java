/*
 * Persists an assignment node whose stored shape depends on its value source. The source is always
 * written as an attribute. Operator-sourced nodes add a message attribute and a value-type
 * attribute, while expression-sourced nodes add an expression child element. The variable is
 * always a child element. On reading, readFromAttributes has to run before child elements are
 * offered, because tryReadFromChildNode accepts the expression child only once the value source
 * has already been set to EXPRESSION. Enum values pass through two bijective maps, so each
 * persisted word and enum constant must stay one-to-one.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.AssignmentNode;
import gui.program.EntityFactory;
import gui.program.Variable;

import java.util.HashMap;
import java.util.Map;

public class AssignmentNodeConversionStrategy extends ProgramNodeConversionStrategyBase<AssignmentNode>
{
   public AssignmentNodeConversionStrategy( final EntityFactory entityFactory )
   {
      super( AssignmentNode.class );
      this.entityFactory = entityFactory;
   }

   @Override
   public void writeToAttributes( final AssignmentNode node, final PersistWriter writer )
   {
      // The enum is turned into its persisted word before writing; for example, OPERATOR is
      // written as "Operator". Reading later uses this word to decide which further attributes
      // exist.
      writer.addAttribute( VALUE_SOURCE_ATTRIBUTE, VALUE_SOURCE_NAMES.getValue( node.getValueSource() ) );
      // Only the operator form carries a message and a value type. An expression-sourced node
      // writes neither attribute.
      if ( node.getValueSource() == AssignmentNode.ValueSource.OPERATOR )
      {
         writer.addAttribute( ASSIGNMENT_OPERATOR_MESSAGE_ATTRIBUTE, node.getAssignmentOperatorMessage() );
         writer.addAttribute( OPERATOR_VALUE_TYPE_ATTRIBUTE, VALUE_TYPE_NAMES.getValue( node.getOperatorValueType() ) );
      }
   }

   @Override
   public void writeToChildNodes( AssignmentNode node, PersistWriter writer )
   {
      writeVariable( writer, node );
      // This mirrors the attribute branch: operator-sourced nodes get no expression element.
      if ( node.getValueSource() == AssignmentNode.ValueSource.EXPRESSION )
         writeExpression( writer, node );
   }

   @Override
   protected AssignmentNode createNode( final PersistReader reader )
   {
      return entityFactory.createAssignmentNode();
   }

   @Override
   public void readFromAttributes( AssignmentNode node, PersistReader reader )
   {
      // This is a reverse lookup, so "Expression" yields EXPRESSION. It must stay first, because
      // the branch below tests the value set here.
      node.setValueSource( VALUE_SOURCE_NAMES.getKey( reader.getStringAttribute( VALUE_SOURCE_ATTRIBUTE ) ) );
      if ( node.getValueSource() == AssignmentNode.ValueSource.OPERATOR )
      {
         final String assignmentOperatorMessage = reader.getStringAttribute( ASSIGNMENT_OPERATOR_MESSAGE_ATTRIBUTE );
         final String operatorValueType = reader.getStringAttribute( OPERATOR_VALUE_TYPE_ATTRIBUTE );
         node.setAssignmentOperatorMessage( assignmentOperatorMessage );
         node.setOperatorValueType( VALUE_TYPE_NAMES.getKey( operatorValueType ) );
      }
   }

   @Override
   public boolean tryReadFromChildNode( AssignmentNode node, PersistReader reader )
   {
      final String nodeName = reader.getNodeName();
      // A variable child is accepted whatever the source. An expression child is accepted only for
      // expression-sourced nodes, so an expression element under an operator node falls through to
      // false.
      if ( EqualsUtil.equals( VARIABLE_NODE, nodeName ) )
         readVariable( reader, node );
      else if ( EqualsUtil.equals( EXPRESSION_NODE, nodeName ) && node.getValueSource() == AssignmentNode.ValueSource.EXPRESSION )
         readExpression( reader, node );
      else
         return false;

      return true;
   }

   private void writeVariable( PersistWriter writer, AssignmentNode node )
   {
      writer.writeNodeWithValue( VARIABLE_NODE, node.getVariable() );
   }

   private void writeExpression( PersistWriter writer, AssignmentNode node )
   {
      writer.writeNodeWithValue( EXPRESSION_NODE, node.getExpression() );
   }

   private void readVariable( final PersistReader reader, AssignmentNode node )
   {
      final Variable variable = reader.convertContainedValue( Variable.class );
      node.setVariable( variable );
   }

   private void readExpression( final PersistReader reader, AssignmentNode node )
   {
      final ExpressionBranchNode expression = reader.convertContainedValue( ExpressionBranchNode.class );
      node.setExpression( expression );
   }

   @Override
   public Map<String, Class<? extends AssignmentNode>> getTypeAliases( final boolean forMarshalling )
   {
      // Each call builds a new mutable map holding the single alias Assignment.
      Map<String, Class<? extends AssignmentNode>> result = new HashMap<>();
      result.put( "Assignment", AssignmentNode.class );
      return result;
   }

   private static final String VALUE_SOURCE_ATTRIBUTE = "valueSource";
   private static final String ASSIGNMENT_OPERATOR_MESSAGE_ATTRIBUTE = "message";
   private static final String OPERATOR_VALUE_TYPE_ATTRIBUTE = "valueType";
   private static final String VARIABLE_NODE = "variable";
   private static final String EXPRESSION_NODE = "expression";
   /**
    * Persisted spellings for the two value sources. The reverse lookup in readFromAttributes
    * relies on these strings matching exactly what was written.
    */
   private static final BijectiveEnumMap<AssignmentNode.ValueSource, String> VALUE_SOURCE_NAMES =
      new BijectiveEnumMap<AssignmentNode.ValueSource, String>( AssignmentNode.ValueSource.class ).
         put( AssignmentNode.ValueSource.EXPRESSION, "Expression" ).
         put( AssignmentNode.ValueSource.OPERATOR, "Operator" ).
         seal();
   /**
    * Persisted spellings for the four operator value types; for example, FLOAT is stored as
    * "Float".
    */
   private static final BijectiveEnumMap<AssignmentNode.OperatorValueType, String> VALUE_TYPE_NAMES =
      new BijectiveEnumMap<AssignmentNode.OperatorValueType, String>( AssignmentNode.OperatorValueType.class ).
         put( AssignmentNode.OperatorValueType.BOOLEAN, "Boolean" ).
         put( AssignmentNode.OperatorValueType.INTEGER, "Integer" ).
         put( AssignmentNode.OperatorValueType.FLOAT, "Float" ).
         put( AssignmentNode.OperatorValueType.STRING, "String" ).
         seal();

   private final EntityFactory entityFactory;
}
