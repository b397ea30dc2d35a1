package com.telbetra.dbCompare;

// context of a comparison, handed through the compare and dump calls

public class CmpCtx {

}
