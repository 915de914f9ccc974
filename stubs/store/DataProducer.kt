// Stand-in for a DataStore internal (the produceNewData callback), called members only.
package store

interface DataProducer
