package com.tallarix.woodpecker;

public final class R {}
