package selnetor;

/**
A Process class which can be used for requests of a specific type.
All attributes have default values.
Request serves as a base class to provide an identity for requests.
@see selnetor.Process
@see selnetor.Schedular
@see selnetor.RequestProcessor
*/
public class Request extends Process {
	/**
	 * Codes accepted by setRequestType; requests start as EXCLUSIVE_ACCESS unless changed.
	 */
	public static int EXCLUSIVE_ACCESS = 1;
	public static int SHARED_ACCESS = 2;
	/**
	 * Priority of the request. Default is 1.
	*/
	private int priority = 1;
	/**
	 * Type of access of the request. Default is EXCLUSIVE_ACCESS.
	*/
	private int requestType = EXCLUSIVE_ACCESS;

	/**
	 * Used internally to record time that the Request process is waiting, if 
	 * the Request is modeled as a process. 
	*/
	private double waitStartTime;

/**
 * Constructor for the Request object.
 * @param name java.lang.String node name
 */
	public Request(String name) {
		super(name);
	}

	/**
	 * Sets a priority for the request.
	 * @param priority   The new request priority
	*/
	public void setRequestPriority(int priority) {
		// Stored unchecked; how priority orders requests is up to the Schedular.
		this.priority = priority;
	}

/**
 * Returns the int value of request priority.
 * @return int  Priority of Request.
 */
	public int getRequestPriority() {
		return priority;
	}

/**
 * Sets the type of access of the Request. Default (1) is EXCLUSIVE_ACCESS, 
 * the other possibility is SHARED_ACCESS.
 * @param requestType  The new request access code.
 */
	public void setRequestType(int requestType) {
		// Stored unchecked; only 1 and 2 have named codes.
		this.requestType = requestType;
	}


	public int getRequestType() {
		return requestType;
	}

	
/**
 * Sets the time at which the Request starts waiting for service.
 * @param startTime The new WaitStartTime value
 */
	public void setWaitStartTime(double startTime) {
		// RequestProcessor.schedule sets this to the clock when the request is queued. Wait time
		// is measured from it when service starts.
		waitStartTime = startTime;
	}


	public double getWaitStartTime() {
		return waitStartTime;
	}

/**
 * The behaviour of a Request process is defined by this method.
 * The default body is empty, for requests that are handled passively by a RequestProcessor.
 */
	public void Main_body() {
	}
}
