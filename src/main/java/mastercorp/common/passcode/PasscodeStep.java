package mastercorp.common.passcode;

public enum PasscodeStep { CHANGE, CONFIRM /* SKELETON */ }
