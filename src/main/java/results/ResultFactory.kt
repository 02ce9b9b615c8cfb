/*
 * Makes outcome.Outcomes usable as ResultFactory within the results package.
 */
package results

typealias ResultFactory = outcome.Outcomes
