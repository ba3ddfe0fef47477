/*
 * A leaf that refers to an I/O pin through a PinReference. Its text is the dereferenced pin's
 * toString, or the reference key when the pin is null. toString and getLength are built from that
 * same text, so lengths match the offsets a branch computes. Script code is the pin's getter code;
 * for an undefined reference an error dialog is shown and the reference's string is emitted
 * instead.
 */
package com.ur.view.domain.program.expression;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

import gui.program.services.PinReference;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.util.Collection;

public class ExpressionIONode extends ExpressionLeafNode {

  private PinReference reference;

  public ExpressionIONode(PinReference pinReference){
    this.reference = pinReference;
  }

  public PinReference getPinReference(){
    return reference;
  }


  /**
   * @see ExpressionNode#generateText(StringBuffer)
   */
  @Override
  public void generateText(final StringBuffer s) {
    final Pin<?> pin = getPin();
    s.append(pin == null ? reference.getKey() : pin.toString());
  }

  @Override
  public String generateScriptCode() {
    if (this.isUndefined()) {
      URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().undefinedExpression(this.reference.toString()));
      return this.reference.toString();
    } else {
      // A NullPointerException here, whether from a null pin or from inside the getter generation,
      // is rethrown as IllegalArgumentException.
      try {
        return getPin().generateGetterScriptCode();
      } catch (final NullPointerException e) {
        throw new IllegalArgumentException("Unable to process ExpressionIO-node");
      }
    }
  }

  @Override
  public int getLength() {
    return this.toString().length();
  }

  @Override
  public boolean isUndefined() {
    return this.reference.isUndefined();
  }

	@Override
	public void getProgramEntities(final Collection<Object> collection) {
		collection.add(this.reference);
	}

	@Override
	public boolean substituteReference(final Object original, final Object substitute) {
		boolean result = false;
		// Matches by identity, and a substitute that is not a PinReference leaves the node
		// unchanged and returns false.
		if (this.reference == original && substitute instanceof PinReference) {
			this.reference = (PinReference) substitute;
			result = true;
		}
		return result;
	}

	@Override
	public ExpressionIONode clone() {
		// The clone shares the same PinReference.
		return new ExpressionIONode(this.reference);
	}

	@Override
	public boolean equals(final Object o) {
		if (o instanceof ExpressionIONode) {
			final ExpressionIONode other = (ExpressionIONode) o;
			return EqualsUtil.equals(this.reference, other.reference);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.reference == null ? 0 : this.reference.hashCode();
	}

	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		this.generateText(buffer);
		return buffer.toString();
	}

	private Pin<?> getPin() {
		return this.reference.dereference();
	}
}
