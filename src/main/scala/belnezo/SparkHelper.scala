/*
 * Builds a Spark context from a master URL and an application name, then wraps it in a Hive
 * context.
 */
package belnezo

import org.apache.spark.SparkContext
import org.apache.spark.SparkConf
import org.apache.spark.sql.hive.HiveContext

class SparkHelper {

	def getSparkContext(master : String, appName: String) : SparkContext = {
		val conf = new SparkConf()
			.setAppName(appName)
			.setMaster(master);
		return new SparkContext(conf)
	}

	def getHiveContext(sparkContext : SparkContext) : HiveContext = {
		val hiveContext = new HiveContext(sparkContext);
		hiveContext.setConf("hive.exec.dynamic.partition", "true")
		// Nonstrict mode lets inserts take every partition column from the data.
		hiveContext.setConf("hive.exec.dynamic.partition.mode", "nonstrict")
		return hiveContext
	}
}
