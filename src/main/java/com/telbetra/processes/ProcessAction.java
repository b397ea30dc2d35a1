/*
 * Design object for a process action with its action type and an ordered instruction list. Its
 * name key follows "processAction.<key>.name".
 */
package com.telbetra.processes;

import com.telbetra.core.DesignObject;

import java.util.List;
import java.util.Vector;

public class ProcessAction extends DesignObject {

	protected ActionTypeEnum type;
	
	protected List<ProcessInstruction> instructions = new Vector<ProcessInstruction>();
	
	public ProcessAction(String key, ActionTypeEnum type) {
		super(key, "processAction." + key + ".name");
		
		this.type = type;
		
	}

}
