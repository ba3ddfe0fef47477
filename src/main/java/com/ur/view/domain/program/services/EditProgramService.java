/*
 * Declares the editing operations on a program tree of ProgramNode objects: moving a node up or
 * down, deleting, inserting before, after or into a target, selection, cut, copy and paste through
 * a clipboard, and suppressing a node. Several operations report their outcome as a boolean or as
 * the affected nodes.
 */
package com.ur.view.domain.program.services;

import gui.program.ProgramNode;

import java.util.Collection;

public interface EditProgramService
{
	void moveNodeUp(ProgramNode programNode);

	void moveNodeDown(ProgramNode programNode);

	Collection<ProgramNode> deleteNode(ProgramNode nodeToDelete);

	void setSelected(ProgramNode programNode);

	ProgramNode getSelected();

	boolean insertNodeAfter(ProgramNode targetNode, ProgramNode nodeToInsert);

	boolean insertNodeBefore(ProgramNode targetNode, ProgramNode nodeToInsert);

	void cutToClipboard(ProgramNode nodeToCut);

	void copyToClipboard(ProgramNode nodeToCopy);

	ProgramNode pasteNodeBefore(ProgramNode targetNode);

	ProgramNode pasteNodeAfter(ProgramNode targetNode);

	ProgramNode suppressNode(ProgramNode targetNode);

	boolean addNode(ProgramNode targetNode, ProgramNode nodeToInsert);
}
