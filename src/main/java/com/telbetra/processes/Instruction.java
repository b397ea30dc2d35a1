/*
 * Named instruction with an ordered list of parameters. addParam creates a parameter, appends it
 * and returns it so the caller can keep working with it, and duplicate names are allowed.
 */
package com.telbetra.processes;

import java.util.ArrayList;
import java.util.List;

public class Instruction {

	String name;
	List<InstructionParam> vParams = new ArrayList<InstructionParam>();

	public Instruction(String name) {
		this.name = name;
	}

	public List<InstructionParam> getParams() {
		return this.vParams;
	}

	public InstructionParam addParam(String name) {
		InstructionParam ans = new InstructionParam(name);
		this.vParams.add(ans);
		return ans;
	}

}
