/*
 * Pairs an Instruction with a null value slot for each of its parameters; LinkedHashMap keeps the
 * parameter order, and duplicate parameters share one entry.
 */
package com.telbetra.processes;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProcessInstruction {
	
	private Instruction instruction;
	private Map<InstructionParam, Object> params = new LinkedHashMap<InstructionParam, Object>();

	public ProcessInstruction(Instruction instruction) {
		this.instruction = instruction;
		for (InstructionParam IP : instruction.getParams()) {
			this.params.put(IP, null);
		}

	}

}
