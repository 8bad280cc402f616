package diplomat.model;

/**
 * The states of the server's service.
 */
public enum ServiceState {
	INITIALIZING("Initializing"), RUNNING("Running"), FAILED_TO_INITIALIZE("Failed to Initialize");
	private String label;

	ServiceState(String value) {
		label = value;
	}

	@Override
	public String toString() { return label; }
}
