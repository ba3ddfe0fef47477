/*
 * Keeps program nodes for copy and paste as a singleton. On set it stores a clone of each node,
 * and each get returns new clones. Both methods lock the instance, so a get never sees a
 * half-finished set.
 */
package com.ur.view.action.programnode;

import gui.program.ProgramNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class ProgramTreeClipboard {

	private List<ProgramNode> programNodes = Collections
			.synchronizedList(new ArrayList<ProgramNode>());

	/**
	 * If any stored node clones to null, the clones made so far are dropped and an empty list is
	 * returned instead of a partial one.
	 */
	public synchronized List<ProgramNode> getAll() {
		List<ProgramNode> nodes = new ArrayList<>();
		for (ProgramNode newNode : programNodes) {
			ProgramNode clone = newNode.clone();
			if (clone == null) {
				return new ArrayList<>();
			}
			nodes.add(clone);
		}
		return nodes;
	}

	/**
	 * Replaces the whole contents. If any incoming node clones to null, the clipboard is left
	 * empty. An empty collection just clears it.
	 */
	public synchronized void setAll(Collection<ProgramNode> nodesToAdd) {
		programNodes.clear();
		for (ProgramNode each : nodesToAdd) {
			ProgramNode clone = each.clone();
			if (clone == null) {
				programNodes.clear();
				return;
			}
			programNodes.add(clone);
		}
	}

}
