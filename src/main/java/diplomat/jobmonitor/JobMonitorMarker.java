/*
 * Empty marker interface implemented by JobMonitorFrame; it declares no methods.
 */
package diplomat.jobmonitor;

interface JobMonitorMarker {}
