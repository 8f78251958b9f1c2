/*
 * Builds a Spark context that keeps its scratch files in a fixed temporary directory, then wraps
 * it in a Hive context set up for dynamic partition writes.
 */
import org.apache.spark.SparkContext
import org.apache.spark.SparkConf
import org.apache.spark.sql.hive.HiveContext

class SparkHelper {

	def getSparkContext(master : String, appName: String) : SparkContext = {
		val conf = new SparkConf()
			.setAppName(appName)
			.setMaster(master)
			.set("spark.local.dir", "/tmp/spark-temp");
		return new SparkContext(conf)
	}

	def getHiveContext(sparkContext : SparkContext) : HiveContext = {
		val hiveContext = new HiveContext(sparkContext);
		hiveContext.setConf("hive.exec.dynamic.partition", "true")
		// Nonstrict mode lets every partition column be dynamic.
		hiveContext.setConf("hive.exec.dynamic.partition.mode", "nonstrict")
		return hiveContext
	}
}
