/*
 * A single named instruction parameter, as created by Instruction.addParam.
 */
package com.telbetra.processes;

public class InstructionParam {

	String name;

	public InstructionParam(String name) {
		this.name = name;
	}

}
